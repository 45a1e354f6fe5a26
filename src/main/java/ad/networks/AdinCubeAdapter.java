/*
 * Fits the AdinCube SDK to the weight-based adapter contract for interstitials, banners and
 * rewarded videos. The constructor passes the key to the SDK, makes SDK setup calls for each
 * format whose weight is positive and logs an analytics event for each. It also installs a
 * callback that reports a completed reward to the manager. Later loaded checks and show calls
 * return false or null at once for a format whose weight is not positive; otherwise they return
 * what the SDK calls report for the current activity.
 */
package ad.networks;

import android.app.Activity;
import android.view.View;

import com.adincube.sdk.e_2;

import telvavan.ui.AnalyticsTracker;
import telvavan.ui.LayoutParamsFactory;

/**
 * All setup runs in the constructor, and only when the interstitial, banner or rewarded weight is
 * positive. Video always reports not loaded, and a back press is never taken.
 */
public final class AdinCubeAdapter extends AdNetworkAdapter {

    /**
     * Null unless bannerWeight was positive at construction. getBannerView hands out this same
     * instance every time.
     */
    private e_2 banner;

    public AdinCubeAdapter(final Activity context, AdManager manager, final String config, final String key) {
        super(context, manager, config, "AdinCube");
        if (interstitialWeight > 0 ||
            bannerWeight > 0 ||
            rewardedWeight > 0)
        {
            AnalyticsTracker.sendEvent(context,"AdNetwork", "AdinCube-Load: "+config,config);
            // A Throwable here is caught and passed with a tag to two SDK calls, so construction
            // continues with the format setup.
            try {
                com.adincube.sdk.l.e_2.a(key);
            } catch (Throwable th) {
                com.adincube.sdk.l.b_2.c("AdinCube.setAppKey", th);
                com.adincube.sdk.l.a_2.a("AdinCube.setAppKey", th);
            }
            if (this.interstitialWeight > 0) {
                if (this.interstitialWeight > 0) {
                    // this.activity is still the constructing activity at this point.
                    com.adincube.sdk.d.a_2.a().a(this.activity);
                    AnalyticsTracker.sendEvent(this.activity,"AdNetwork","AdinCube-Interst-Load","");
                }
            }

            if (this.bannerWeight > 0) {
                if (this.bannerWeight > 0) {
                    // Built once with match-width layout params, and auto-destroy on detach is
                    // turned off on it.
                    banner = new e_2(activity, com.adincube.sdk.a_2.a_3.a_4.a);
                    banner.setAutoDestroyOnDetach(false);
                    AnalyticsTracker.sendEvent(this.activity, "AdNetwork", "AdinCube-Banner-Load: " + (banner == null ? "null" : "loading"), "");
                    if (banner != null) {
                        banner.setLayoutParams(LayoutParamsFactory.createMatchWidthParams());
                        banner.a.i();
                    }
                }
            }

            if (this.rewardedWeight > 0) {
                if (this.rewardedWeight > 0) {
                    AnalyticsTracker.sendEvent(this.activity,"AdNetwork","AdinCube-VReward-Load","");
                    com.adincube.sdk.d.b_2.a().a(this.activity);
                    // The callback is stored in an SDK field. If that assignment throws, the error
                    // goes to the same two SDK calls and no completion ever reaches the manager.
                    com.adincube.sdk.d_2 evt = new com.adincube.sdk.d_2() {
                        @Override
                        public final void a() {
                            AnalyticsTracker.sendEvent(activity,"AdNetwork", "AdinCube-VReward-Completed", "");
                            // Always reports 0, the completed code, so AdManager credits coins.
                            // This adapter never reports 1.
                            AdinCubeAdapter.this.manager.onRewardResult(0);
                        }
                    };
                    try {
                        com.adincube.sdk.f.a.f.a_2.a().a = evt;
                    } catch(Throwable th) {
                        com.adincube.sdk.l.b_2.c("AdinCube.Rewarded.setEventListener", th);
                        com.adincube.sdk.l.a_2.a("AdinCube.Rewarded.setEventListener", th);
                    }
                }
            }
        }
    }

    @Override public final boolean isVideoLoaded() { return false; }
    @Override public final boolean onBackPressed() { return false; }

    @Override
    public final boolean isInterstitialLoaded() {
        if (this.interstitialWeight <= 0) return false;
        // The same SDK query feeds both the logged flag and the return value.
        logInterstitialLoaded(com.adincube.sdk.d.a_2.a().b(activity));
        return com.adincube.sdk.d.a_2.a().b(activity);
    }

    @Override
    public final boolean showInterstitial(Activity activity) {
        if (this.interstitialWeight <= 0) return false;
        com.adincube.sdk.d.a_2.a().b(activity);
        logInterstitialShow();
        // True only when this query holds; the show event is logged before the check even when
        // nothing is shown.
        if (com.adincube.sdk.d.a_2.a().b(activity)) {
            com.adincube.sdk.d.a_2.a().c(activity);
            return true;
        }
        return false;
    }

    @Override
    public final boolean isBannerLoaded() {
        if (bannerWeight <= 0) return false;
        AnalyticsTracker.sendEvent(activity,"AdNetwork", "AdinCube-Banner-Listo: "+(banner == null ? "null" : banner.a.j()),"");
        // A null banner counts as not loaded.
        return banner == null ? false : banner.a.j();
    }

    @Override
    public final boolean showVideo() {
        return false;
    }

    @Override
    public final View getBannerView() {
        if (bannerWeight <= 0) return null;
        AnalyticsTracker.sendEvent(activity, "AdNetwork", "AdinCube-Banner-Get", "");
        return banner;
    }

    @Override
    public final boolean showRewardedVideo(String item) {
        if (rewardedWeight <= 0) return false;
        // After a successful show, the adapter repeats the same setup call the constructor made
        // for rewarded videos.
        if (com.adincube.sdk.d.b_2.a().b(activity)) {
            com.adincube.sdk.d.b_2.a().c(activity);
            com.adincube.sdk.d.b_2.a().a(activity);
            AnalyticsTracker.sendEvent(activity,"AdNetwork","AdinCube-VReward-Show","");
            return true;
        }
        return false;
    }

    @Override
    public final boolean isRewardedLoaded() {
        if (this.rewardedWeight <= 0) return false;
        AnalyticsTracker.sendEvent(this.activity,"AdNetwork","AdinCube-VRewardV-Listo: "+com.adincube.sdk.d.b_2.a().b(this.activity),"");
        return com.adincube.sdk.d.b_2.a().b(this.activity);
    }
    /**
     * The three lifecycle callbacks do nothing, so the banner is never destroyed by this adapter.
     */
    @Override public final void onDestroy(Activity activity) {}
    @Override public final void onStop(Activity activity) {}
    @Override public final void onPause(Activity activity) {}
}
