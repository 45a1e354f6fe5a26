/*
 * Connects the Chartboost SDK to the ad manager for interstitials, "more apps" pages used as
 * video, and rewarded videos, all on the single "Default" location. The constructor starts the SDK
 * and registers a listener only when at least one ad type has a positive weight. Each is-loaded
 * and show method first checks its own weight and then asks the SDK whether cached content exists.
 * The activity lifecycle hooks pass through to the SDK, and onStart requests the caching that
 * those checks depend on. The inner listener reports the outcome of each rewarded video to the
 * manager with 0 or 1.
 */
package ad.networks;

import android.app.Activity;
import android.view.View;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

import java.util.Random;

/**
 * Each weight field inherited from the base adapter gates one ad type, so a weight of 0 or less
 * turns that type off here.
 */
public final class ChartboostAdapter extends AdNetworkAdapter {
    /**
     * Created and registered only when some weight is positive; otherwise it stays null and the
     * SDK is never started.
     */
    private ChartboostDelegate delegate;

    private Random random = new Random();

    /**
     * The app and sig values are passed unchanged to Chartboost.startWithAppId.
     */
    public ChartboostAdapter(Activity context, AdManager manager, String config, String app, String sig) {
        super(context, manager, config, "ChartBoost\u222B");

        // If all four weights are 0 or less, the SDK is neither started nor given a delegate, so
        // later SDK calls run on an SDK this adapter never started.
        if (this.interstitialWeight > 0 || this.bannerWeight > 0 || this.nativeWeight > 0 || this.rewardedWeight > 0) {
            Chartboost.startWithAppId(context, app, sig);
            this.delegate = new ChartboostListener();
            Chartboost.setDelegate(this.delegate);
        }
    }

    @Override public final boolean isInterstitialLoaded() {
        // An interstitial counts as ready if either a regular interstitial or a "more apps" page
        // is cached, matching the fallback in showInterstitial.
        return this.interstitialWeight > 0 && (Chartboost.hasInterstitial("Default") || Chartboost.hasMoreApps("Default"));
    }

    @Override public final boolean showInterstitial(Activity activity) {
        if (this.interstitialWeight <= 0)
            return false;

        // A cached interstitial comes first; otherwise a cached "more apps" page is shown through
        // showVideo, so that path also depends on videoWeight.
        if (Chartboost.hasInterstitial("Default"))
            Chartboost.showInterstitial("Default");
        else if (Chartboost.hasMoreApps("Default"))
            showVideo();
        else
            return false;

        return true;
    }

    @Override public final boolean isVideoLoaded() {
        // Video here means Chartboost's "more apps" page, not a video ad.
        return this.videoWeight > 0 && Chartboost.hasMoreApps("Default");
    }

    @Override public final boolean showVideo() {
        if (this.videoWeight <= 0)
            return false;

        // The call does not check whether a page is cached; callers are expected to check
        // isVideoLoaded first.
        Chartboost.showMoreApps("Default");

        return true;
    }

    @Override public final boolean isBannerLoaded() {
        return false;
    }

    @Override public final View getBannerView() {
        return null;
    }

    /**
     * Returns the SDK's answer, so the host activity can tell whether Chartboost consumed the back
     * press.
     */
    @Override public final boolean onBackPressed() {
        return Chartboost.onBackPressed();
    }

    @Override public final boolean isRewardedLoaded() {
        return this.rewardedWeight > 0 && Chartboost.hasRewardedVideo("Default");
    }

    @Override public final boolean showRewardedVideo(String key) {
        if (this.rewardedWeight <= 0)
            return false;

        // The reward key is kept in the inherited field before showing; the listener below reports
        // the outcome through the manager.
        this.key = key;
        Chartboost.showRewardedVideo("Default");

        return true;
    }

    /**
     * The lifecycle forwards map as follows: setActivity to onCreate, and every other hook to the
     * Chartboost call of its name, onStart adding cache requests. A null activity falls back to the
     * constructor's context.
     */
    @Override public final void setActivity(Activity activity) {
        super.setActivity(activity);
        Chartboost.onCreate(null != activity ? activity : this.context);
    }

    /**
     * Cache requests are made on every start, so content for "Default" gets loaded only after
     * onStart has run at least once.
     */
    @Override public final void onStart(Activity activity) {
        super.onStart(activity);
        Chartboost.onStart(null != activity ? activity : this.context);

        if (this.interstitialWeight > 0 && this.interstitialWeight > 0)
            Chartboost.cacheInterstitial("Default");

        if (this.videoWeight > 0 && this.videoWeight > 0)
            Chartboost.cacheMoreApps("Default");

        if (this.nativeWeight > 0 && this.nativeWeight > 0)
            Chartboost.cacheRewardedVideo("Default");

        if (this.rewardedWeight > 0 && this.rewardedWeight > 0)
            Chartboost.cacheRewardedVideo("Default");
    }

    @Override public final void onResume(Activity activity) {
        super.onResume(activity);
        Chartboost.onResume(null != activity ? activity : this.context);
    }

    /**
     * Pause, stop and destroy go only to the SDK, with the same null fallback to the constructor's
     * context.
     */
    @Override public final void onPause(Activity activity) {
        Chartboost.onPause(null != activity ? activity : this.context);
    }

    @Override public final void onStop(Activity activity) {
        Chartboost.onStop(null != activity ? activity : this.context);
    }

    @Override public final void onDestroy(Activity activity) {
        Chartboost.onDestroy(null != activity ? activity : this.context);
    }

    /**
     * Chartboost delegate
     */
    final class ChartboostListener extends ChartboostDelegate {
        /**
         * Set when a rewarded video is displayed and cleared by dismiss, close or complete, so
         * each display leads to at most one onRewardResult call.
         */
        private boolean rewardPending = false;

        @Override public final boolean shouldRequestInterstitial(String location) {
            new StringBuilder("SHOULD REQUEST INTERSTITIAL '").append(null != location ? location : "null");
            // Returning true lets the SDK go ahead with the interstitial request.
            return true;
        }

        @Override public final boolean shouldDisplayInterstitial(String location) {
            new StringBuilder("SHOULD DISPLAY INTERSTITIAL '").append(null != location ? location : "null");
            // Returning true lets every cached interstitial be shown.
            return true;
        }

        @Override public final void didCacheInterstitial(String location) {
            new StringBuilder("DID CACHE INTERSTITIAL '").append(null != location ? location : "null");
        }

        @Override public final void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
            new StringBuilder("DID FAIL TO LOAD INTERSTITIAL '").append(null != location ? location : "null").append(" Error: ").append(error.name());
        }

        @Override public final void didDismissInterstitial(String location) {
            new StringBuilder("DID DISMISS INTERSTITIAL: ").append(null != location ? location : "null");
        }

        @Override public final void didCloseInterstitial(String location) {
            new StringBuilder("DID CLOSE INTERSTITIAL: ").append(null != location ? location : "null");
        }

        @Override public final void didClickInterstitial(String location) {
            new StringBuilder("DID CLICK INTERSTITIAL: ").append(null != location ? location : "null");
        }

        @Override public final void didDisplayInterstitial(String location) {
            new StringBuilder("DID DISPLAY INTERSTITIAL: ").append(null != location ? location : "null");
        }

        @Override public final boolean shouldRequestMoreApps(String location) {
            new StringBuilder("SHOULD REQUEST MORE APPS: ").append(null != location ? location : "null");
            // Returning true allows "more apps" requests for any location.
            return true;
        }

        @Override public final boolean shouldDisplayMoreApps(String location) {
            new StringBuilder("SHOULD DISPLAY MORE APPS: ").append(null != location ? location : "null");
            return true;
        }

        @Override public final void didFailToLoadMoreApps(String location, CBError.CBImpressionError error) {
            new StringBuilder("DID FAIL TO LOAD MOREAPPS ").append(null != location ? location : "null").append(" Error: ").append(error.name());
        }

        @Override public final void didCacheMoreApps(String location) {
            new StringBuilder("DID CACHE MORE APPS: ").append(null != location ? location : "null");
        }

        @Override public final void didDismissMoreApps(String location) {
            new StringBuilder("DID DISMISS MORE APPS ").append(null != location ? location : "null");
        }

        @Override public final void didCloseMoreApps(String location) {
            new StringBuilder("DID CLOSE MORE APPS: ").append(null != location ? location : "null");
        }

        @Override public final void didClickMoreApps(String location) {
            new StringBuilder("DID CLICK MORE APPS: ").append(null != location ? location : "null");
        }

        @Override public final void didDisplayMoreApps(String location) {
            new StringBuilder("DID DISPLAY MORE APPS: ").append(null != location ? location : "null");
        }

        @Override public final void didFailToRecordClick(String location, CBError.CBClickError error) {
            new StringBuilder("DID FAILED TO RECORD CLICK ").append(null != location ? location : "null").append(", error: ").append(error.name());
        }

        @Override public final boolean shouldDisplayRewardedVideo(String location) {
            String.format("SHOULD DISPLAY REWARDED VIDEO: '%s'", null != location ? location : "null");
            // Returning true allows the rewarded video to be shown.
            return true;
        }

        @Override public final void didCacheRewardedVideo(String location) {
            String.format("DID CACHE REWARDED VIDEO: '%s'", null != location ? location : "null");
        }

        @Override public final void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
            String.format("DID FAIL TO LOAD REWARDED VIDEO: '%s', Error:  %s", null != location ? location : "null", error.name());
        }

        @Override public final void didDismissRewardedVideo(String location) {
            String.format("DID DISMISS REWARDED VIDEO '%s'", null != location ? location : "null");
            // A dismiss that follows no completion reports result 1; after
            // didCompleteRewardedVideo the flag is already false, so nothing more is reported.
            if (rewardPending) {
                manager.onRewardResult(1);
            }
            rewardPending = false;
        }

        @Override public final void didCloseRewardedVideo(String location) {
            String.format("DID CLOSE REWARDED VIDEO '%s'", null != location ? location : "null");
            // Behaves like dismiss: if close arrives while the flag is still set, the video did
            // not complete and result 1 is reported.
            if (rewardPending) {
                manager.onRewardResult(1);
            }
            rewardPending = false;
        }

        @Override public final void didClickRewardedVideo(String location) {
            String.format("DID CLICK REWARDED VIDEO '%s'", null != location ? location : "null");
        }

        @Override public final void didCompleteRewardedVideo(String location, int reward) {
            String.format("DID COMPLETE REWARDED VIDEO '%s' FOR REWARD %d", null != location ? location : "null", reward);

            // Video Credits Info
            float videoCredits = preferences.getFloat("chartboost_video_credits", 0f);
            // Adds the coins per video to a running float in preferences. For example, a stored
            // 2.5 plus 10 coins per video gives 12.5.
            videoCredits += AdManager2.getCoinsPerVideo(activity);

            if (null != preferences) {
                // commit writes the updated total synchronously, before the reward result is sent.
                preferences.edit().putFloat("chartboost_video_credits", videoCredits).commit();
            }

            // Rewards Processing
            if (rewardPending) {
                // Result 0 marks a completed video. For example, display sets the flag, completion
                // reports 0 and clears it, and a later close reports nothing.
                manager.onRewardResult(0);
            }
            rewardPending = false;
        }

        @Override public final void didDisplayRewardedVideo(String location) {
            String.format("DID DISPLAY REWARDED VIDEO: '%s'", null != location ? location : "null");
            // Arms the one-time reward report that one of the three end callbacks above will send.
            this.rewardPending = true;
        }
    }
}
