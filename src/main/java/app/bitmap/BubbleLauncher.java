package app.bitmap;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The launcher: its drawable with the bubble of the given colour that is to be shot.
 */
public final class BubbleLauncher extends Overlay {
	private final Drawable background;

	public BubbleLauncher(int colour, int speed, Drawable background, ImageSlot[] images, ImageSlot[] sprites, ImageSlot[] icons) {
		super(new Rect(305, 390, 337, 422), images[colour]);
		this.background = background;
	}

	@Override
	public void draw(Canvas canvas, double zoom, int x, int y) {
		background.setBounds((int) (271 * zoom) + x, (int) (356 * zoom) + y, (int) (371 * zoom) + x, (int) (456 * zoom) + y);
		background.draw(canvas);
		super.draw(canvas, zoom, x, y);
	}
}
