/*
 * Drives a rewarded-video controller. a() releases any previous one, builds a new one with
 * REWARDED_VIDEO as template and type and size e.b, sets its d field to false, registers callbacks
 * and calls b(). The load callback passes g to the adapter when g is set, then sets e_3. d()
 * reports e_3, and b() checks it before calling c() on the controller. Any exception thrown inside
 * a() reaches the listener as b_2.e instead of propagating.
 */
package com.facebook.ads;

import android.content.Context;

import com.facebook.ads.internal.b.ab;
import com.facebook.ads.internal.f_2;
import com.facebook.ads.internal.h_2;

public class m implements a_2 {
    private final Context b;
    n f;
    private final String c;
    /**
     * Handed to the adapter on every load when non-null. This class never assigns it.
     */
    l g;
    private static final String a = m.class.getSimpleName();
    /**
     * Set by the load callback and cleared by b(), by a(false) and by a(true).
     */
    boolean e_3 = false;
    private com.facebook.ads.internal.b_2 d;

    public final void a() {
        try {
            // Releases any earlier controller with false and clears e_3 before the new one is
            // built.
            a(false);
            this.e_3 = false;
            this.d = new com.facebook.ads.internal.b_2(this.b, this.c, h_2.REWARDED_VIDEO, com.facebook.ads.internal.l.a_2.REWARDED_VIDEO, e.b, f_2.ADS, true);
            this.d.d = false;
            this.d.a(new com.facebook.ads.internal.c_2() {
                public final void a() {
                    if (m.this.f != null) {
                        m.this.f.onAdClicked(m.this);
                    }
                }

                public final void b() {
                    if (m.this.f != null) {
                        m.this.f.onLoggingImpression(m.this);
                    }
                }

                // The controller's e() and f() map to the listener's b() and a() respectively.
                public final void e() {
                    if (m.this.f != null) {
                        m.this.f.b();
                    }
                }

                public final void f() {
                    if (m.this.f != null) {
                        m.this.f.a();
                    }
                }

                public final void g() {
                    if (m.this.f instanceof o) {
                        n listener = m.this.f;
                    }
                }

                public final void h() {
                    if (m.this.f instanceof o) {
                        n listener = m.this.f;
                    }
                }

                // The adapter is cast to ab only when g is non-null.
                public final void a(com.facebook.ads.internal.b.a_2 adapter) {
                    if (m.this.g != null) {
                        ((ab) adapter).a(m.this.g);
                    }
                    m.this.e_3 = true;
                    if (m.this.f != null) {
                        m.this.f.onAdLoaded(m.this);
                    }
                }

                public final void a(com.facebook.ads.internal.d_2 error) {
                    if (m.this.f != null) {
                        m.this.f.onError(m.this, error.a());
                    }
                }
            });
            this.d.b();
        } catch (Exception e) {
            if (this.f != null) {
                this.f.onError(this, b_2.e);
            }
        }
    }

    public m(Context context, String placementId) {
        this.b = context;
        this.c = placementId;
    }

    /**
     * Releases the controller with the given flag and drops it with its readiness; does nothing if
     * there is none.
     */
    private void a(boolean z) {
        if (this.d != null) {
            this.d.a(z);
            this.d = null;
            this.e_3 = false;
        }
    }

    public final void a(n listener) {
        this.f = listener;
    }

    /**
     * Unlike h.d(), no shown state is recorded, so a() can run again straight after.
     */
    public final boolean b() {
        boolean z = false;
        if (d()) {
            this.d.c();
            this.e_3 = false;
            z = true;
        } else if (this.f != null) {
            this.f.onError(this, b_2.e);
        }
        return z;
    }

    /**
     * Releases with true, the same path a() uses with false.
     */
    public final void c() {
        a(true);
    }

    public final boolean d() {
        return this.e_3;
    }
}
