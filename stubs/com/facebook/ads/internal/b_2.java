// Stand-in for the Facebook Audience Network SDK's ad controller, which f, h and m drive. It
// fetches nothing: b() loads at once and reports through the registered c_2; the callbacks of a
// show (c()) are posted to the main looper, so they arrive after c() returns.
package com.facebook.ads.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.facebook.ads.e;
import com.facebook.ads.g;
import com.facebook.ads.internal.b.a_2;
import com.facebook.ads.internal.b.ab;

import java.util.EnumSet;

public class b_2 {
    /** Set by f.c() before it stops the ad. */
    public boolean b;
    /** True while an ad is loaded; f resumes or stops the controller only then. */
    public boolean c;
    /** Cleared by m for rewarded video. */
    public boolean d = true;
    private final Context context;
    private final String placementId;
    private final h_2 template;
    private final com.facebook.ads.internal.l.a_2 type;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private c_2 callback;
    private a_2 ad;

    public b_2(Context context, String placementId, h_2 template, com.facebook.ads.internal.l.a_2 type,
            e adSize, f_2 product, boolean fullScreen) {
        this.context = context;
        this.placementId = placementId;
        this.template = template;
        this.type = type;
    }

    public b_2(Context context, String placementId, h_2 template, com.facebook.ads.internal.l.a_2 type,
            e adSize, f_2 product, boolean fullScreen, EnumSet<g> cacheFlags) {
        this(context, placementId, template, type, adSize, product, fullScreen);
    }

    public void a(c_2 callback) {
        this.callback = callback;
    }

    /** The loaded ad, or null. */
    public a_2 a() {
        return ad;
    }

    /** Loads: an empty placement id fails, any other loads at once. */
    public void b() {
        if (placementId == null || placementId.isEmpty()) {
            callback.a(new d_2(com.facebook.ads.b_2.e));
            return;
        }
        ad = type == com.facebook.ads.internal.l.a_2.REWARDED_VIDEO ? new ab(template) : new a_2(template);
        c = true;
        callback.a(ad);
    }

    /**
     * Shows the loaded ad. A banner hands on its view; a full-screen ad is displayed, logged,
     * (for rewarded video) completed and closed, and dismissed.
     */
    public void c() {
        final c_2 cb = callback;
        if (type == com.facebook.ads.internal.l.a_2.BANNER) {
            final View view = new com.facebook.ads.internal.view.b_2(context);
            view.setOnClickListener(v -> cb.a());
            handler.post(() -> cb.a(view));
        } else {
            handler.post(cb::c);
        }
        handler.post(cb::b);
        if (type == com.facebook.ads.internal.l.a_2.REWARDED_VIDEO) {
            handler.post(cb::e);
            handler.post(cb::f);
        }
        if (type != com.facebook.ads.internal.l.a_2.BANNER) {
            handler.post(cb::d);
        }
    }

    /** Resumes; this stand-in has no refresh timer, so there is nothing to restart. */
    public void d() {
    }

    /** Stops; this stand-in has no refresh timer, so there is nothing to cancel. */
    public void e() {
    }

    /** Releases the ad and drops the callbacks not yet delivered. */
    public void a(boolean destroy) {
        handler.removeCallbacksAndMessages(null);
        ad = null;
        c = false;
    }
}
