/*
 * Holds a board's sprites in draw order: draw paints them first to last, so addSpriteToBack puts a
 * sprite beneath all others.
 */
package app.bitmap;

import android.graphics.Canvas;

import java.util.Vector;

/**
 * A board: the sprites it draws, back to front.
 */
public abstract class Screen {
	private final Vector<Overlay> sprites = new Vector<Overlay>();

	protected final void addSprite(Overlay sprite) {
		sprites.add(sprite);
	}

	protected final void addSpriteToBack(Overlay sprite) {
		sprites.add(0, sprite);
	}

	public void draw(Canvas canvas, double zoom, int x, int y) {
		for (int i = 0; i < sprites.size(); i++) {
			sprites.get(i).draw(canvas, zoom, x, y);
		}
	}
}
