// Stand-in for the Tappx SDK's banner helper: BasicRequest returns a banner view that loads at once.
package com.tappx;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public final class TAPPXAdBanner {
    public static PublisherAdView BasicRequest(Activity activity, String adUnitId, AdListener listener) {
        PublisherAdView view = new PublisherAdView(activity);
        view.setAdSize(AdSize.SMART_BANNER);
        view.setAdUnitId(adUnitId);
        view.setAdListener(listener);
        // The listener hears the result before this returns; a real load finishes later.
        view.loadAd(new AdRequest.Builder().build());
        return view;
    }

    public static void Pause(PublisherAdView view) {
        view.pause();
    }

    public static void Resume(PublisherAdView view) {
        view.resume();
    }
}
