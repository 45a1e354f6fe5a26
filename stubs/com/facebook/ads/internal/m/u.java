// Stand-in for the Facebook Audience Network SDK's ad-size helper: the template for a size, and
// sizing a banner's view to it.
package com.facebook.ads.internal.m;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.e;
import com.facebook.ads.internal.h_2;

public final class u {
    public static h_2 a(e adSize) {
        return adSize == e.b ? h_2.INTERSTITIAL : h_2.BANNER;
    }

    /** Sizes an attached view to adSize's dp, in pixels for these metrics. */
    public static void a(DisplayMetrics metrics, View view, e adSize) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = Math.round(adSize.getWidth() * metrics.density);
        params.height = Math.round(adSize.getHeight() * metrics.density);
        view.setLayoutParams(params);
    }
}
