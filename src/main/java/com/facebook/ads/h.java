/*
 * Runs a controller that has no view of its own. a() discards any earlier controller, builds one
 * for INTERSTITIAL with size e.b and a g.NONE flag set, registers callbacks and calls b() on it.
 * The load callback sets e_3, which c() reports and d() checks. A successful d() calls c() on the
 * controller and sets f. The dismiss callback clears f and releases the controller, and a() throws
 * while f is true.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import com.facebook.ads.internal.f_2;
import com.facebook.ads.internal.h_2;
import com.facebook.ads.internal.m.u;

import java.util.EnumSet;

public final class h implements a_2 {
    private static final f_2 a = f_2.ADS;
    /**
     * True from the load callback until d(), b() or the next a().
     */
    boolean e_3;
    /**
     * True from a successful d() until the dismiss callback.
     */
    boolean f;
    i g_3;
    com.facebook.ads.internal.b_2 d;
    private final Context b;
    private final String c;

    public final void a() {
        EnumSet flags = EnumSet.of(g.NONE);
        // Cleared before the f check, so a call that throws still leaves e_3 false.
        this.e_3 = false;
        if (this.f) {
            throw new IllegalStateException("InterstitialAd cannot be loaded while being displayed. Make sure your adapter calls adapterListener.onInterstitialDismissed().");
        }
        // An earlier controller is released with false, while b() releases with true.
        if (this.d != null) {
            this.d.a(false);
            this.d = null;
        }
        e adSize = e.b;
        h_2 template = u.a(e.b);
        this.d = new com.facebook.ads.internal.b_2(this.b, this.c, template, com.facebook.ads.internal.l.a_2.INTERSTITIAL, adSize, a, true, flags);
        this.d.a(new com.facebook.ads.internal.c_2() {
            // Clears f first, so a() may be called again from inside onInterstitialDismissed.
            public final void d() {
                h.this.f = false;
                if (h.this.d != null) {
                    h.this.d.a(false);
                    h.this.d = null;
                }
                if (h.this.g_3 != null) {
                    h.this.g_3.onInterstitialDismissed(h.this);
                }
            }

            public final void c() {
                if (h.this.g_3 != null) {
                    h.this.g_3.onInterstitialDisplayed(h.this);
                }
            }

            public final void a(com.facebook.ads.internal.b.a_2 adapter) {
                h.this.e_3 = true;
                if (h.this.g_3 != null) {
                    h.this.g_3.onAdLoaded(h.this);
                }
            }

            public final void b() {
                if (h.this.g_3 != null) {
                    h.this.g_3.onLoggingImpression(h.this);
                }
            }

            public final void a() {
                if (h.this.g_3 != null) {
                    h.this.g_3.onAdClicked(h.this);
                }
            }

            public final void a(com.facebook.ads.internal.d_2 error) {
                if (h.this.g_3 != null) {
                    h.this.g_3.onError(h.this, error.a());
                }
            }

            // Presented views are ignored, and nothing is added to any layout.
            public final void a(View view) {
            }
        });
        this.d.b();
    }

    public h(Context context, String placementId) {
        this.b = context;
        this.c = placementId;
    }

    public final void a(i listener) {
        this.g_3 = listener;
    }

    /**
     * Clears e_3 only when a controller existed.
     */
    public final void b() {
        if (this.d != null) {
            this.d.a(true);
            this.d = null;
            this.e_3 = false;
        }
    }

    public final boolean c() {
        return this.e_3;
    }

    /**
     * When not ready, for example before the load callback or after an earlier d(), the listener
     * gets b_2.e and the call returns false.
     */
    public final boolean d() {
        if (this.e_3) {
            this.d.c();
            this.f = true;
            this.e_3 = false;
            return true;
        }
        if (this.g_3 != null) {
            this.g_3.onError(this, b_2.e);
        }
        return false;
    }
}
