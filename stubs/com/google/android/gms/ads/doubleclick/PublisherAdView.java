// Stand-in for Google Mobile Ads' PublisherAdView (doubleclick): the banner view Tappx hands out.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.AdView;

public final class PublisherAdView extends AdView {
    public PublisherAdView(Context context) {
        super(context);
    }
}
