package jalnobex.laser;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.joke.prank.broken.screen.R;
import jalnobex.sl.aajl;

/**
 * selectedLevel is always 4 here, so the check uses bit 0x0010 and cost 2500. score and streak are
 * reset even when the level is locked. When it is locked, a dialog shows the cost in place of
 * "58948859" and offers the game or the shop. Otherwise aajl.blockedCount is refreshed and LaserScreen replaces
 * this menu.
 */
final class PlayButtonListener implements View.OnClickListener {
	
	final aaminijuegos activity;

	PlayButtonListener(final aaminijuegos activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (!activity.busy) {
			activity.selectedLevel = (4);
			aaminijuegos.score = 0;
			aaminijuegos.streak = 0;
			if (activity.selectedLevel > 0 && (activity.blockedMask & aaminijuegos.unlockBits[activity.selectedLevel]) == 0) {
				
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				
				String posButton = "";
				String negButton = "";
				String message = "";
				String title = "";
				
				{
					title = activity.getString(R.string.unlock);
					message = activity.getString(R.string.need_x_gems);
					message = message.replace("58948859", Integer.toString(aaminijuegos.unlockCosts[activity.selectedLevel]));
					posButton = activity.getString(R.string.text_button_birds_game);
					negButton = activity.getString(R.string.text_button_virtual_shop);
				}
				
				builder.setTitle(title);
				builder.setMessage(message);
				builder.setPositiveButton(posButton, new PlayDialogListener(activity));
				builder.setNegativeButton(negButton, new ShopDialogListener(activity));
				builder.create().show();
			} else {
				aajl.blockedCount = activity.applyCoinUnlocks();					
				activity.startActivity(new Intent(activity.getApplicationContext(),
					 LaserScreen.class));
				activity.finish();
			}
		}
	}
}
