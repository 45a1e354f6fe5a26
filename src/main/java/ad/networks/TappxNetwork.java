/*
 * Serves Tappx interstitials and banners through Google Mobile Ads publisher objects. The
 * constructor sets up one interstitial and one banner up front, each only when its weight is
 * positive. The banner starts hidden, a listener tracks whether it has loaded, and getBannerView
 * makes it visible. After each shown interstitial a new one is configured, so the next readiness
 * check looks at a fresh ad.
 */
package ad.networks;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.tappx.TAPPXAdBanner;
import com.tappx.TAPPXAdInterstitial;

public final class TappxNetwork extends AdNetworkAdapter {
    private PublisherInterstitialAd interstitialAd = null;
    private PublisherAdView bannerView = null;
    private String adUnitId;
    /**
     * Written only by the banner listener: true after onAdLoaded, false after onAdFailedToLoad,
     * and false before any callback.
     */
    boolean adLoaded = false;

    public TappxNetwork(Activity activity, AdManager manager, String config, String adUnitId) {
        super(activity, manager, config, "Tappx");

        if (this.interstitialWeight > 0 || this.bannerWeight > 0) {
            // The ad unit id is kept because showInterstitial needs it to configure the next
            // interstitial.
            this.adUnitId = adUnitId;

            if (this.interstitialWeight > 0 && this.interstitialWeight > 0)
                interstitialAd = TAPPXAdInterstitial.Configure(this.activity, this.adUnitId, null);

            if (this.bannerWeight > 0 && this.bannerWeight > 0) {
                if (null == bannerView) {
                    // The listener only updates adLoaded; the open, close and left-application
                    // callbacks do nothing.
                    bannerView = TAPPXAdBanner.BasicRequest(this.activity, this.adUnitId, new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            adLoaded = true;
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            adLoaded = false;
                        }

                        @Override
                        public void onAdOpened() {

                        }

                        @Override
                        public void onAdClosed() {

                        }

                        @Override
                        public void onAdLeftApplication() {

                        }
                    });
                    if (null != bannerView) {
                        // The banner stays GONE until getBannerView is called, so a banner built
                        // at startup does not take up layout space.
                        bannerView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override public final boolean isInterstitialLoaded() {
        boolean result = false;
        try {
            // Any exception from the SDK is caught and leaves the result false, so callers see
            // "not loaded" rather than an error.
            result = this.interstitialWeight > 0 && null != this.interstitialAd
                     && interstitialAd.isLoaded();
        }
        catch(Exception ex) {
        }
        return result;
    }

    @Override public final boolean showInterstitial(Activity activity) {
        if (this.interstitialWeight <= 0)
            return false;

        try {
            if (null != this.interstitialAd) {
                TAPPXAdInterstitial.Show(interstitialAd);
                // The shown ad is replaced right away, using the activity passed to this call
                // rather than the constructor's activity.
                interstitialAd = TAPPXAdInterstitial.Configure(activity, adUnitId, null);
                return true;
            }
        }
        catch(Exception ex) {
        }

        return false;
    }

    @Override public final boolean isVideoLoaded() {
        return false;
    }

    @Override public final boolean showVideo() {
        return false;
    }

    @Override public final boolean isBannerLoaded() {
        // Depends only on the last listener callback; there is no separate null check on the
        // banner view.
        return (this.bannerWeight > 0 && adLoaded);
    }

    @Override public final View getBannerView() {
        if (this.bannerWeight <= 0)
            return null;

        // Returns the shared banner instance and makes it visible, so every caller gets the same
        // view.
        if (null != bannerView)
            bannerView.setVisibility(View.VISIBLE);

        return bannerView;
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

    @Override public final void onResume(Activity activity) {
        super.onResume(activity);

        // The banner is resumed and paused only when it was created, which requires a positive
        // bannerWeight.
        if (null != bannerView)
            TAPPXAdBanner.Resume(bannerView);
    }

    @Override public final void onPause(Activity activity) {
        if (null != bannerView)
            TAPPXAdBanner.Pause(bannerView);
    }

    @Override public final void onStop(Activity activity) {
    }

    @Override public final void onDestroy(Activity activity) {
    }
}
