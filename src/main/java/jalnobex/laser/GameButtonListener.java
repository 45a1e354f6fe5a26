/*
 * Starts GameActivity on top of the menu when a minigame icon is clicked. The menu is not
 * finished, so back returns to it, and the busy flag is not checked.
 */
package jalnobex.laser;

import android.content.Intent;
import android.view.View;

import com.dalnera.GameActivity;

final class GameButtonListener implements View.OnClickListener {
	
	final aaminijuegos activity;

	GameButtonListener(final aaminijuegos activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(),
				 GameActivity.class);
		activity.startActivity(intent);
	}
}
