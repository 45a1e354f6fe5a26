// Stand-in for Google Mobile Ads' PublisherInterstitialAd (doubleclick): the interstitial Tappx hands out.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;

public final class PublisherInterstitialAd extends InterstitialAd {
    public PublisherInterstitialAd(Context context) {
        super(context);
    }
}
