/*
 * Builds LinearLayout.LayoutParams for three cases: wrap content both ways, full parent width with
 * wrapped height, and zero width with weight 1 so weighted children share leftover width equally.
 */
package telvavan.ui;

import android.widget.LinearLayout;

public final class LayoutParamsFactory {
	
	public static LinearLayout.LayoutParams createWrapParams() {
		return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
	}
	
	public static LinearLayout.LayoutParams createMatchWidthParams() {
		return new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT,android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
	}
	
	public static LinearLayout.LayoutParams createWeightParams() {
	    return new LinearLayout.LayoutParams(0, 1, 1.0f);
	}
}
