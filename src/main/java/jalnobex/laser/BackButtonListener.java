/*
 * Forwards a click on the back image to the activity's onBackPressed, so it acts like the back
 * key.
 */
package jalnobex.laser;

import android.view.View;

final class BackButtonListener implements View.OnClickListener {
	
	final aaminijuegos activity;

	BackButtonListener(final aaminijuegos activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.onBackPressed();
	}
}
