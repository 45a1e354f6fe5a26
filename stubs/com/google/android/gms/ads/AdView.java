// Stand-in for Google Mobile Ads' AdView: a banner view of the size it is given that loads at once and
// calls its listener; a loaded banner shows as a plain band with the word "Ad".
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private AdListener listener;
    private String unitId;
    private boolean loaded, destroyed;

    public AdView(Context context) {
        super(context);
    }

    /** A width of -1 is the full width. */
    public void setAdSize(AdSize size) {
        float density = getContext().getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams(size.width < 0 ? ViewGroup.LayoutParams.MATCH_PARENT
                : (int) (size.width * density), (int) (size.height * density)));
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
        if (loaded && getChildCount() == 0) {
            TextView band = new TextView(getContext());
            band.setText("Ad");
            band.setGravity(Gravity.CENTER);
            band.setTextColor(Color.BLACK);
            band.setBackgroundColor(Color.rgb(0xff, 0xb3, 0x00));
            addView(band, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        if (listener != null) {
            if (loaded) listener.onAdLoaded();
            else listener.onAdFailedToLoad(1);
        }
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
        listener = null;
    }
}
