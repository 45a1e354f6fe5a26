// Stand-in for the Chartboost SDK's static API: cacheX makes hasX true at once, showX uses the
// cached unit up and reports display, completion and close to the delegate. Nothing is fetched.
package com.chartboost.sdk;

import android.app.Activity;

import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

public final class Chartboost {
    private static ChartboostDelegate delegate = new ChartboostDelegate() { };
    private static final Set<String> interstitials = new HashSet<String>();
    private static final Set<String> moreApps = new HashSet<String>();
    private static final Set<String> rewardedVideos = new HashSet<String>();
    private static String appId;

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        Chartboost.appId = appId;
        interstitials.clear();
        moreApps.clear();
        rewardedVideos.clear();
    }

    public static void setDelegate(ChartboostDelegate delegate) {
        Chartboost.delegate = delegate;
    }

    public static boolean hasInterstitial(String location) { return interstitials.contains(location); }
    public static boolean hasMoreApps(String location) { return moreApps.contains(location); }
    public static boolean hasRewardedVideo(String location) { return rewardedVideos.contains(location); }

    public static void cacheInterstitial(String location) {
        if (appId != null && delegate.shouldRequestInterstitial(location) && interstitials.add(location))
            delegate.didCacheInterstitial(location);
    }

    public static void cacheMoreApps(String location) {
        if (appId != null && delegate.shouldRequestMoreApps(location) && moreApps.add(location))
            delegate.didCacheMoreApps(location);
    }

    public static void cacheRewardedVideo(String location) {
        if (appId != null && rewardedVideos.add(location))
            delegate.didCacheRewardedVideo(location);
    }

    /**
     * Display, dismiss and close are all reported at once inside this call, with no user action
     * and never a click, whereas the real SDK reports them as the ad is shown and closed on
     * screen.
     */
    public static void showInterstitial(String location) {
        if (!interstitials.remove(location)) {
            delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
        } else if (delegate.shouldDisplayInterstitial(location)) {
            delegate.didDisplayInterstitial(location);
            delegate.didDismissInterstitial(location);
            delegate.didCloseInterstitial(location);
        }
    }

    public static void showMoreApps(String location) {
        if (!moreApps.remove(location)) {
            delegate.didFailToLoadMoreApps(location, CBError.CBImpressionError.NO_AD_FOUND);
        } else if (delegate.shouldDisplayMoreApps(location)) {
            delegate.didDisplayMoreApps(location);
            delegate.didDismissMoreApps(location);
            delegate.didCloseMoreApps(location);
        }
    }

    public static void showRewardedVideo(String location) {
        if (!rewardedVideos.remove(location)) {
            delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.NO_AD_FOUND);
        } else if (delegate.shouldDisplayRewardedVideo(location)) {
            delegate.didDisplayRewardedVideo(location);
            // A fixed reward of 1, where the real SDK passes the reward amount configured for the
            // video.
            delegate.didCompleteRewardedVideo(location, 1);
            delegate.didCloseRewardedVideo(location);
        }
    }

    // No ad is ever on screen, so the lifecycle calls have nothing to do.
    public static void onCreate(Activity activity) { }
    public static void onStart(Activity activity) { }
    public static void onResume(Activity activity) { }
    public static void onPause(Activity activity) { }
    public static void onStop(Activity activity) { }
    public static void onDestroy(Activity activity) { }

    /** No ad view of this stand-in is ever on screen, so a back press is never consumed. */
    public static boolean onBackPressed() {
        return false;
    }
}
