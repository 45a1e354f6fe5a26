/*
 * Negative button of the locked-level dialog built by PlayButtonListener: it reports a shop_jl
 * click event only when a tracker exists, then opens aatmio and leaves the menu underneath.
 */
package jalnobex.laser;

import android.content.DialogInterface;
import android.content.Intent;

final class ShopDialogListener implements DialogInterface.OnClickListener {

	final aaminijuegos activity;

	ShopDialogListener(final aaminijuegos activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if(activity.tracker != null) activity.tracker.sendEventWithValue("click_boton", "shop_jl", "", 1);
		Intent intent = new Intent(activity.getApplicationContext(),
				 aatmio.class);
		activity.startActivity(intent);
	}
}
