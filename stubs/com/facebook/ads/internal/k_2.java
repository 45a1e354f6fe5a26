// Stand-in for the Facebook Audience Network SDK's debug overlay, drawn over a banner while
// l_2.b is on: the placement, package and template, and whether the banner is in view.
package com.facebook.ads.internal;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;

public class k_2 extends Drawable {
    /** Whether the overlay is drawn; a long press on the banner flips it. */
    public boolean a;
    public WeakReference<com.facebook.ads.internal.k.a_2> b;
    private final Paint paint = new Paint();
    private String placementId;
    private String packageName;
    private h_2 template;

    public void a(String placementId) {
        this.placementId = placementId;
    }

    public void b(String packageName) {
        this.packageName = packageName;
    }

    public void a(h_2 template) {
        this.template = template;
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
        if (!a) {
            return;
        }
        canvas.drawColor(Color.argb(160, 0, 0, 0));
        com.facebook.ads.internal.k.a_2 checker = b == null ? null : b.get();
        String[] lines = {placementId, packageName, String.valueOf(template),
                checker == null ? "" : checker.a() ? "in view" : "not in view"};
        paint.setColor(Color.WHITE);
        paint.setTextSize(20);
        for (int n = 0; n < lines.length; n++) {
            canvas.drawText(String.valueOf(lines[n]), 4, 22 * (n + 1), paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
