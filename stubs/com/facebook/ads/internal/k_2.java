// Stand-in for the Facebook Audience Network SDK's debug overlay over a banner, made while l_2.b is on:
// it keeps its shown flag and its viewability checker, and draws nothing.
package com.facebook.ads.internal;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;

public class k_2 extends Drawable {
    /** Whether the overlay is shown; a long press on the banner flips it. */
    public boolean a;
    public WeakReference<com.facebook.ads.internal.k.a_2> b;

    public void a(String placementId) {
    }

    public void b(String packageName) {
    }

    public void a(h_2 template) {
    }

    public void a(boolean shown) {
        this.a = shown;
        invalidateSelf();
    }

    /** Starts reporting the viewability checker in b. */
    public void b() {
        invalidateSelf();
    }

    /** Stops: drops the checker. */
    public void a() {
        this.b = null;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
