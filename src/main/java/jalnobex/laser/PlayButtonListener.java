package jalnobex.laser;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.joke.prank.broken.screen.R;

/**
 * selectedLevel is always 4 here, so the check uses bit 0x0010 and cost 2500. score and streak are
 * reset even when the level is locked. When it is locked, a dialog shows the cost in place of
 * "gemas1" and offers the game or the shop. Otherwise unlockedCount is refreshed and aaes replaces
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
					message = message.replace("gemas1", Integer.toString(aaminijuegos.unlockCosts[activity.selectedLevel]));
					posButton = activity.getString(R.string.text_button_birds_game);
					negButton = activity.getString(R.string.text_button_virtual_shop);
				}
				
				builder.setTitle(title);
				builder.setMessage(message);
				builder.setPositiveButton(posButton, new PlayDialogListener(activity));
				builder.setNegativeButton(negButton, new ShopDialogListener(activity));
				builder.create().show();
			} else {
				aaminijuegos.unlockedCount = activity.applyCoinUnlocks();					
				activity.startActivity(new Intent(activity.getApplicationContext(),
					 aaes.class));
				activity.finish();
			}
		}
	}
}
