package app.bitmap;

import android.app.Activity;

import ad.networks.AdManager2;

/**
 * Shows the rewarded video for a board's placement.
 */
public final class RewardedVideo {
	public static void show(Activity activity, String placement) {
		AdManager2.showRewardedVideo(placement);
	}
}
