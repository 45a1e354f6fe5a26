/*
 * Uses Unity Ads for interstitials on the "video" placement and for rewarded videos on
 * "rewardedVideoZone". The SDK starts only when the interstitial, native or rewarded weight is
 * positive. Each show call records its placement in a static field. The inner listener reads that
 * field when a video finishes and tells the manager whether a rewarded view completed.
 */
package ad.networks;

import android.app.Activity;
import android.view.View;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public final class UnityAdsNetwork extends AdNetworkAdapter {
    /**
     * Shared by all instances and never reset. It holds the placement of the most recent show call
     * and is read by the finish callback.
     */
    private static String lastZone = "";
    private UnityListener listener;

    public UnityAdsNetwork(Activity activity, AdManager manager, String config, String app) {
        super(activity, manager, config, "UnityAds");

        if (this.interstitialWeight > 0 || this.nativeWeight > 0 || this.rewardedWeight > 0) {
            this.listener = new UnityListener();
            // The false argument is the SDK's test-mode flag.
            UnityAds.initialize(activity, app, listener, false);
        }
    }

    @Override public final boolean isInterstitialLoaded() {
        if (this.interstitialWeight <= 0 || (this.nativeWeight <= 0 && this.interstitialWeight <= 0))
            return false;

        // Readiness is queried for the "video" placement, the same one showInterstitial uses.
        return UnityAds.isReady("video");
    }

    @Override public final boolean showInterstitial(Activity activity) {
        if (this.interstitialWeight <= 0 || (this.nativeWeight <= 0 && this.interstitialWeight <= 0) || !UnityAds.isReady("video"))
            return false;

        lastZone = "video";
        UnityAds.show(this.activity, "video");

        return true;
    }

    @Override public final boolean isVideoLoaded() {
        return false;
    }

    @Override public final boolean showVideo() {
        return false;
    }

    @Override public final boolean isBannerLoaded() {
        return false;
    }

    @Override public final View getBannerView() {
        return null;
    }

    @Override public final boolean onBackPressed() {
        return false;
    }

    @Override public final boolean isRewardedLoaded() {
        return this.rewardedWeight > 0 && UnityAds.isReady("rewardedVideoZone");
    }

    @Override public final boolean showRewardedVideo(String key) {
        if (this.rewardedWeight <= 0 || !UnityAds.isReady("rewardedVideoZone"))
            return false;

        // Set before show so the finish callback sees the rewarded placement.
        lastZone = "rewardedVideoZone";
        UnityAds.show(this.activity, "rewardedVideoZone");

        return true;
    }

    /**
     * All lifecycle overrides here are empty, so activity changes and lifecycle events never reach
     * the base adapter or Unity Ads.
     */
    @Override public final void setActivity(Activity activity) {
    }

    @Override public final void onStart(Activity activity) {
    }

    @Override public final void onResume(Activity activity) {
    }

    @Override public final void onPause(Activity activity) {
    }

    @Override public final void onStop(Activity activity) {
    }

    @Override public final void onDestroy(Activity activity) {
    }

    /**
     * Listener de Unity
     */
    private final class UnityListener implements IUnityAdsListener {
        @Override public final void onUnityAdsReady(String zone) {
        }

        @Override public final void onUnityAdsStart(String zone) {
        }

        @Override public final void onUnityAdsFinish(String zone, UnityAds.FinishState state) {
            // Only a rewarded show leads to a report: COMPLETED gives 0 and any other finish state
            // gives 1. For example, a skipped rewarded video reports 1, and a finished "video"
            // interstitial reports nothing. The zone argument itself is not checked.
            if (lastZone.equals("rewardedVideoZone")) {
                if (state == UnityAds.FinishState.COMPLETED)
                    manager.onRewardResult(0);
                else
                    manager.onRewardResult(1);
            }
        }

        @Override public final void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
        }
    }
}
