package app.bitmap;

import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * An image drawn on a board at the top-left corner of its rectangle, in board units. The image's
 * bitmap is already scaled to the screen, so only the position is scaled here.
 */
public class Overlay {
	public ImageSlot image;
	final Rect rect;

	public Overlay(Rect rect, ImageSlot image) {
		this.rect = rect;
		this.image = image;
	}

	public void draw(Canvas canvas, double zoom, int x, int y) {
		canvas.drawBitmap(image.bitmap, (float) (rect.left * zoom + x), (float) (rect.top * zoom + y), null);
	}
}
