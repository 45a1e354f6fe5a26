package app.bitmap;

/**
 * The compressor above the puzzle board: it comes down one row each time the bubbles do.
 */
public final class ScoreCounter {
	ImageSlot sprite;
	int rows;

	public ScoreCounter(ImageSlot sprite, ImageSlot icon) {
		this.sprite = sprite;
	}
}
