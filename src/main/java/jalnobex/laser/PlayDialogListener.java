/*
 * Positive button of the locked-level dialog built by PlayButtonListener: it reports a game_jl
 * click event only when a tracker exists, then opens GameActivity over the menu without finishing
 * it.
 */
package jalnobex.laser;

import android.content.DialogInterface;
import android.content.Intent;

import com.dalnera.GameActivity;

final class PlayDialogListener implements DialogInterface.OnClickListener {

	final aaminijuegos activity;

	PlayDialogListener(final aaminijuegos activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if(activity.tracker != null) activity.tracker.sendEventWithValue("click_boton", "game_jl", "", 1);
		activity.startActivity(new Intent(activity.getApplicationContext(),
				 GameActivity.class));
	}
}
