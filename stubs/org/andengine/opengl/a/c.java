package org.andengine.opengl.a;

import android.graphics.Paint;
import android.graphics.Typeface;

/** Stand-in for AndEngine's Font (not named by the game): a typeface, size and colour that text is measured with. */
public class c {
	private final Paint paint = new Paint();

	public c(final Typeface pTypeface, final float pSize, final int pColor) {
		paint.setTypeface(pTypeface);
		paint.setTextSize(pSize);
		paint.setColor(pColor);
	}

	public float getSize() {
		return paint.getTextSize();
	}

	public float measure(final CharSequence pText) {
		return paint.measureText(pText, 0, pText.length());
	}
}
