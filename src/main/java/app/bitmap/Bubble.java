package app.bitmap;

import android.graphics.PointF;
import android.graphics.Rect;

/**
 * A bubble on either board. It counts its colour's image in the board's BubbleManager.
 */
public final class Bubble extends Overlay {
	/** Set when the bubble is cut loose from the board. */
	public boolean falling;
	private float y;

	public Bubble(Rect rect, int colour, ImageSlot image, ImageSlot sprite, ImageSlot icon, ImageSlot highlight,
	        BubbleManager bubbleManager, SoundPlayer sounds, Screen screen) {
		super(rect, image);
		this.y = rect.top;
		bubbleManager.addBubble(image);
	}

	/** One row down, 28 units. */
	public void moveDown() {
		moveDown(28.0F);
	}

	public void moveDown(float distance) {
		y += distance;
		rect.offsetTo(rect.left, (int) y);
	}

	public PointF getPosition() {
		return new PointF(rect.left, y);
	}
}
