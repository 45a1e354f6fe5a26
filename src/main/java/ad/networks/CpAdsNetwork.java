/*
 * Wraps the splash.ads house-ad manager as an interstitial-only ad network, fed by a house list
 * URL. The constructor, the readiness check and the show method each act only when
 * interstitialWeight is positive. Every other ad type reports not loaded, and the lifecycle hooks
 * do nothing.
 */
package ad.networks;

import android.app.Activity;
import android.view.View;

public final class CpAdsNetwork extends AdNetworkAdapter {
    public CpAdsNetwork(Activity activity, AdManager manager, String config, String houseListUrl) {
        super(activity, manager, config, "CpAds");

        // With no interstitial weight, neither the analytics event nor the house ad manager
        // initialisation happens.
        if (this.interstitialWeight > 0) {

            telvavan.ui.AnalyticsTracker.sendEvent(activity, "AdNetwork", "MiCpAds-Load: "+config, config);

            // showNext runs right after init, the same pairing that showInterstitial repeats after
            // each ad.
            splash.ads.AdManager.init(activity, houseListUrl);

            if (this.interstitialWeight > 0)
                splash.ads.AdManager.showNext();
        }
    }

    @Override public final boolean isInterstitialLoaded() {
        if (this.interstitialWeight <= 0)
            return false;

        // Each readiness check sends an analytics event with the current isReady value, so polling
        // this method produces one event per call.
        telvavan.ui.AnalyticsTracker.sendEvent(activity, "AdNetwork", "MiCpAds-Interst-Listo: "+splash.ads.AdManager.isReady(), "");

        return splash.ads.AdManager.isReady();
    }

    @Override public final boolean showInterstitial(Activity activity) {
        if (this.interstitialWeight <= 0 || !splash.ads.AdManager.isReady())
            return false;

        // showNext follows each shown ad, as it does after init in the constructor.
        splash.ads.AdManager.showActivityAd();
        splash.ads.AdManager.showNext();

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
        return false;
    }

    @Override public final boolean showRewardedVideo(String key) {
        return false;
    }

    /**
     * These overrides have empty bodies, so pause, stop and destroy do nothing for this network.
     */
    @Override public final void onPause(Activity activity) {
    }

    @Override public final void onStop(Activity activity) {
    }

    @Override public final void onDestroy(Activity activity) {
    }
}
