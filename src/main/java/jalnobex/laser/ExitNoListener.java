/*
 * Negative button of aamp's exit dialog: it only dismisses the dialog, and the app keeps running.
 */
package jalnobex.laser;

import android.content.DialogInterface;

final class ExitNoListener implements DialogInterface.OnClickListener {
	final aamp activity;

	ExitNoListener(aamp activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
