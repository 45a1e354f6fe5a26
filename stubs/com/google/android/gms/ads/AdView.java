// Stand-in for Google Mobile Ads' AdView: a banner view that loads at once and calls its listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener listener;
    private String unitId;
    private boolean loaded, paused, destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
        setMinimumHeight((int) (size.height * getContext().getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (destroyed) return;
        loaded = unitId != null;
        if (listener != null) {
            if (loaded) listener.onAdLoaded();
            else listener.onAdFailedToLoad(1);
        }
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
        listener = null;
    }
}
