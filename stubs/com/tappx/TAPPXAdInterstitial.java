// Stand-in for the Tappx SDK's interstitial helper: Configure returns an interstitial that loads at once.
package com.tappx;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

public final class TAPPXAdInterstitial {
    public static PublisherInterstitialAd Configure(Activity activity, String adUnitId, AdListener listener) {
        PublisherInterstitialAd ad = new PublisherInterstitialAd(activity);
        ad.setAdUnitId(adUnitId);
        if (listener != null) ad.setAdListener(listener);
        // Loads before returning, where the real load is asynchronous.
        ad.loadAd(new AdRequest.Builder().build());
        return ad;
    }

    public static void Show(PublisherInterstitialAd ad) {
        if (ad != null && ad.isLoaded()) ad.show();
    }
}
