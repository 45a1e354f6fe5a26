package jalnobex.laser;

import android.content.Intent;
import android.view.View;

import app.bitmap.MenuActivity;
import com.dalnera.GameActivity;

/**
 * Clicks are ignored while the activity is busy. Index 2 opens GameActivity and index 3 opens
 * MenuActivity; indexes 0 and 1 do nothing.
 */
final class LevelButtonListener implements View.OnClickListener {

	final aaminijuegos activity;
	final int index;

	LevelButtonListener(aaminijuegos activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public final void onClick(View v) {
		if (!activity.busy) {
			if(index == 2) {
				Intent intent = new Intent(activity.getApplicationContext(),
						 GameActivity.class);
				activity.startActivity(intent);
			}
			else if(index == 3) {
				Intent intent = new Intent(activity.getApplicationContext(),
						 MenuActivity.class);
				activity.startActivity(intent);				
			}
		}
	}
}
