/*
 * Holds a cursor image, a second image, a vertical position and a frame number, which GameScreen
 * moves and draws.
 */
package app.game;

import app.bitmap.ImageSlot;

public final class Cursor
{
	ImageSlot image;
	private ImageSlot secondImage;
	float y;
	int frame;

	public Cursor(ImageSlot image, ImageSlot secondImage, float y)
	{
		this.image = image;
		this.secondImage = secondImage;
		this.frame = 0;
		this.y = y;
	}
}
