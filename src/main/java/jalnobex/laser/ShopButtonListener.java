/*
 * Opens aatmio on top of the menu when a shop icon is clicked; the menu stays underneath, and busy
 * does not block the click.
 */
package jalnobex.laser;

import android.content.Intent;
import android.view.View;

final class ShopButtonListener implements View.OnClickListener {
	
	final aaminijuegos activity;

	ShopButtonListener(final aaminijuegos activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(),
				 aatmio.class);
		activity.startActivity(intent);
	}
}
