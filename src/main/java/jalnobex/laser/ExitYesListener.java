/*
 * Positive button of aamp's exit dialog: it finishes the activity, then ends the whole process
 * with System.exit.
 */
package jalnobex.laser;

import android.content.DialogInterface;

final class ExitYesListener implements DialogInterface.OnClickListener {

	final aamp activity;
	ExitYesListener(aamp activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
		System.exit(0);
	}
}
