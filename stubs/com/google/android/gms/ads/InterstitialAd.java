// Stand-in for Google Mobile Ads' InterstitialAd: loads at once; show() uses the loaded ad up.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private final Context context;
    private AdListener listener;
    private String unitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void setAdUnitId(String unitId) {
        this.unitId = unitId;
    }

    /**
     * Reports to the listener at once; the real SDK loads asynchronously.
     */
    public void loadAd(AdRequest request) {
        loaded = unitId != null && context != null;
        if (listener != null) {
            if (loaded) listener.onAdLoaded();
            else listener.onAdFailedToLoad(1);
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        if (listener != null) {
            // Closes at once, not when the user dismisses it.
            listener.onAdOpened();
            listener.onAdClosed();
        }
    }
}
