package org.andengine.b.a;

/** Stand-in for AndEngine's Camera (obfuscated org.andengine.b.a.b_2): the part of the scene in view, y up. */
public class b_2 {
	private float centerX;
	private float centerY;
	private final float width;
	private final float height;

	/** A camera whose lower-left corner is at (x, y). */
	public b_2(final float pX, final float pY, final float pWidth, final float pHeight) {
		width = pWidth;
		height = pHeight;
		centerX = pX + pWidth / 2;
		centerY = pY + pHeight / 2;
	}

	public float getCenterX() {
		return centerX;
	}

	public float getCenterY() {
		return centerY;
	}

	public void setCenter(final float pCenterX, final float pCenterY) {
		centerX = pCenterX;
		centerY = pCenterY;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}
}
