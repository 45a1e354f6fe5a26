/*
 * Fits Google Mobile Ads to the adapter contract for banners and interstitials; video and rewarded
 * video always report false. The constructor builds one smart banner AdView, whose listener keeps
 * bannerLoaded in step with load success or failure, and starts the first interstitial load.
 * Interstitials rotate through the given unit ids: each load creates a fresh InterstitialAd in the
 * next slot, and each show immediately starts loading the following slot. Requests carry an
 * optional test device id, and the banner follows the activity lifecycle through onResume, onPause
 * and onDestroy.
 */
package ad.networks;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public final class AdmobAdapter extends AdNetworkAdapter {

    /**
     * One slot per interstitial unit id. Only the slot at currentIndex is checked or shown.
     */
    private InterstitialAd[] interstitials;
    /**
     * Slot the next load fills, wrapping to 0 after the last one.
     */
    private int nextIndex;
    /**
     * Slot of the most recently started load.
     */
    private int currentIndex;

    private String[] interstitialUnitIds;
    private String bannerUnitId;
    private String testDeviceId;
    private boolean bannerLoaded = false;
    private AdView adView = null;
    /**
     * Activity current when the banner was made. onDestroy destroys the banner only for this same
     * activity.
     */
    private Object bannerActivity = null; // context object of banner
    private static final String logTag = null;

    private static AdRequest buildRequest(String tid) {
        // A null tid gives a plain request; otherwise that device is added as a test device.
        if (tid == null) return new AdRequest.Builder().build();
        else return new AdRequest.Builder().addTestDevice(tid).build();
    }
    public AdmobAdapter(final Activity context, AdManager manager, final String config, final String[] keys, final String bannerKey, String tid) {
        super(context, manager, config, "Admob");
        this.nextIndex = 0;
        // With neither weight positive, nothing is created and interstitials stays null.
        if (interstitialWeight > 0 || bannerWeight > 0) {
            this.testDeviceId = tid;
            if (bannerKey != null) {
                if (bannerWeight > 0) {
                    this.bannerUnitId = bannerKey;
                    if (bannerWeight > 0) {
                        Activity act = activity;
                        // will be destroyed in onDestroy:
                        if (adView == null) {
                            bannerActivity = act;
                            // Built with context while bannerActivity holds activity. Both are the
                            // constructing activity here.
                            adView = new AdView(context);
                            adView.setAdSize(AdSize.SMART_BANNER);
                            adView.setAdUnitId(this.bannerUnitId);
                            adView.setBackgroundColor(Color.BLACK);
                            adView.setVisibility(View.VISIBLE);
                            adView.setAdListener(new AdListener() {
                                @Override
                                public final void onAdLeftApplication() {
                                }

                                @Override
                                public final void onAdLoaded() {
                                    // Written by the listener and read by isBannerLoaded; a failed
                                    // reload sets it back to false.
                                    bannerLoaded = true;
                                }

                                @Override
                                public final void onAdOpened() {
                                }

                                @Override
                                public final void onAdClosed() {
                                }

                                @Override
                                public final void onAdFailedToLoad(int errorCode) {
                                    bannerLoaded = false;
                                }
                            });
                            adView.loadAd(buildRequest(testDeviceId));
                        }
                    }
                }
            }
            // Without keys, interstitials stays null.
            if (keys != null) {
                if (interstitialWeight > 0) {
                    this.interstitialUnitIds = keys;
                    // keys needs at least one unit id, because loadInterstitial writes slot 0 at
                    // once.
                    interstitials = new InterstitialAd[interstitialUnitIds.length];
                    loadInterstitial();
                }
            }
        }
    }

    @Override public final boolean isVideoLoaded() { return false; };
    @Override public final boolean onBackPressed() { return false; };

    @Override
    public final boolean isInterstitialLoaded() {
        if (this.interstitialWeight <= 0) return false;
        // Checks only the latest load. With two ids, after slot 0 loads and a show starts loading
        // slot 1, only slot 1 is checked.
        return interstitials[currentIndex].isLoaded();
    }

    @Override
    public final boolean showInterstitial(Activity activity) {
        if (this.interstitialWeight <= 0) return false;
        // Shows the current slot, then loading the next slot moves currentIndex. The result is
        // true whenever interstitialWeight is positive.
        interstitials[currentIndex].show();
        loadInterstitial();
        return true;
    }

    // loads the next interstitial slot, cycling through the unit ids
    private void loadInterstitial() {
        if (this.interstitialWeight > 0) {
            AdRequest adRequest = buildRequest(testDeviceId);
            // Uses the current activity, so loads after setActivity or onResume belong to the
            // newer activity.
            interstitials[nextIndex] = new InterstitialAd(activity);
            interstitials[nextIndex].setAdListener(new AdListener() {
                public final void onAdLoaded() {
                }
                public final void onAdFailedToLoad(int errorCode) {
                }
                public final void onAdOpened() {
                }
                public final void onAdClosed() {
                }
                public final void onAdLeftApplication() {
                }
            });
            interstitials[nextIndex].setAdUnitId(interstitialUnitIds[nextIndex]);
            interstitials[nextIndex].loadAd(adRequest);
            // With three ids, successive loads fill slots 0, 1, 2, 0 and so on. After each load,
            // currentIndex is the slot just filled and nextIndex is the one after it.
            currentIndex = nextIndex;
            nextIndex++;
            if (nextIndex == interstitials.length) nextIndex = 0;
        }
    }

    @Override
    public final boolean isBannerLoaded() {
        if (this.bannerWeight <= 0) return false;
        return this.bannerLoaded;
    }

    @Override
    public final boolean showVideo() {
        return false;
    }

    @Override
    public final View getBannerView() {
        if (this.bannerWeight <= 0) return null;
        if (this.adView != null) {
            if (this.bannerWeight > 0) {
                // Visibility is reset to VISIBLE on every call before the view is returned.
                if (this.adView != null) this.adView.setVisibility(View.VISIBLE);
            }
        }
        // Null once onDestroy has destroyed the banner, since no new AdView is made afterwards.
        return this.adView;
    }

    @Override
    public final boolean showRewardedVideo(String item) {
        // do nothing
        return false;
    }

    @Override
    public final boolean isRewardedLoaded() {
        // do nothing
        return false;
    }

    @Override
    public final void onResume(Activity act) {
        super.onResume(act);
        // Resumes the banner after the base class has recorded the new activity.
        if (adView != null) adView.resume();
    }

    @Override
    public final void onDestroy(Activity activity) {
        // Compared by reference, so a destroy for any other activity leaves the banner alone.
        if (activity == bannerActivity) {
            if (adView != null) {
                adView.destroy();

                // remove destroyed view:
                adView = null;
                bannerActivity = null;
            }
        }
    }

    @Override
    public final void onPause(Activity activity) {
        // Pauses the banner for whatever activity is passed, unlike onDestroy.
        if (adView != null) adView.pause();
    }

    @Override
    public final void onStop(Activity activity) {
    }


}
