/*
 * Hosts an ad inside a RelativeLayout. The constructor builds a controller from the placement id
 * and size, then registers a callback that forwards clicks, impressions and errors to the listener
 * set through setAdListener. When the callback presents a view, that view replaces every child, is
 * resized by u.a, and the listener hears onAdLoaded. When l_2.b is true for the context, a k_2
 * drawable is attached to the view's overlay and toggled by long press. b() releases the
 * controller and clears the view.
 */
package com.facebook.ads;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.internal.f_2;
import com.facebook.ads.internal.h_2;
import com.facebook.ads.internal.k_2;
import com.facebook.ads.internal.l_2;
import com.facebook.ads.internal.m.u;

import java.lang.ref.WeakReference;

public final class f extends RelativeLayout implements a_2 {
    /**
     * Passed to the controller that the constructor builds.
     */
    private static final f_2 a = f_2.ADS;
    /**
     * Never null or e.b, because the constructor rejects both; it is reused each time the
     * presented view is resized.
     */
    private final e c;
    /**
     * Every callback checks this for null, so events that arrive before setAdListener are dropped.
     */
    private c_2 f_3;
    /**
     * Null until the callback presents a view, and null again after b().
     */
    private View g;
    /**
     * Captured once in the constructor and passed to u.a together with c.
     */
    private final DisplayMetrics b;
    private com.facebook.ads.internal.b_2 e_3;
    /**
     * Set by the first a() call, so that later calls take the e()-then-b() branch.
     */
    private volatile boolean i;
    /**
     * Created only when l_2.b is true for the context at the moment a view is presented.
     */
    private k_2 h;
    private final String d;

    /**
     * The first call runs b() on the controller and sets i. Each later call runs e() and then b()
     * on it, but only while the controller still exists.
     */
    public final void a() {
        if (!this.i) {
            this.e_3.b();
            this.i = true;
        } else if (this.e_3 != null) {
            com.facebook.ads.internal.b_2 controller = this.e_3;
            controller.e();
            controller.b();
        }
    }

    /**
     * Sets the controller's public b field before calling e(). Does nothing once b() has dropped
     * the controller.
     */
    public final void c() {
        if (this.e_3 != null) {
            com.facebook.ads.internal.b_2 controller = this.e_3;
            controller.b = true;
            controller.e();
        }
    }

    // 0 is View.VISIBLE, 8 is View.GONE
    protected final void onWindowVisibilityChanged(int i) {
        // Acts only while the controller's c field is true. VISIBLE calls d(), GONE calls e(), and
        // INVISIBLE (4) is ignored.
        super.onWindowVisibilityChanged(i);
        if (this.e_3 != null) {
            if (i == 0) {
                com.facebook.ads.internal.b_2 controller = this.e_3;
                if (controller.c) {
                    controller.d();
                }
            } else if (i == 8) {
                com.facebook.ads.internal.b_2 controller = this.e_3;
                if (controller.c) {
                    controller.e();
                }
            }
        }
    }

    /**
     * A null size or e.b throws IllegalArgumentException before any field is assigned.
     */
    public f(Context context, String placementId, e adSize) {
        super(context);
        if (adSize == null || adSize == e.b) {
            throw new IllegalArgumentException("adSize");
        }
        this.b = getContext().getResources().getDisplayMetrics();
        this.c = adSize;
        this.d = placementId;
        // u.a picks the template from the size. The controller receives it with BANNER, the size,
        // the static a and false.
        h_2 template = u.a(adSize);
        this.e_3 = new com.facebook.ads.internal.b_2(context, placementId, template, com.facebook.ads.internal.l.a_2.BANNER, adSize, a, false);
        this.e_3.a(new com.facebook.ads.internal.c_2() {
            // Calls c() on the controller as soon as an adapter is reported.
            public final void a(com.facebook.ads.internal.b.a_2 adapter) {
                if (f.this.e_3 != null) {
                    f.this.e_3.c();
                }
            }

            public final void b() {
                if (f.this.f_3 != null) {
                    f.this.f_3.onLoggingImpression(f.this);
                }
            }

            public final void a() {
                if (f.this.f_3 != null) {
                    f.this.f_3.onAdClicked(f.this);
                }
            }

            public final void a(com.facebook.ads.internal.d_2 error) {
                if (f.this.f_3 != null) {
                    f.this.f_3.onError(f.this, error.a());
                }
            }

            // A null view throws IllegalStateException. Otherwise the view replaces all existing
            // children.
            public final void a(View view) {
                if (view == null) {
                    throw new IllegalStateException("Cannot present null view");
                }
                f.this.g = view;
                f.this.removeAllViews();
                f.this.addView(f.this.g);
                // Only view.b_2 views are resized here, whereas onConfigurationChanged resizes any
                // non-null view.
                if (f.this.g instanceof com.facebook.ads.internal.view.b_2) {
                    u.a(f.this.b, f.this.g, f.this.c);
                }
                // The listener is notified only after the view is attached and sized.
                if (f.this.f_3 != null) {
                    f.this.f_3.onAdLoaded(f.this);
                }
                if (l_2.b(f.this.getContext())) {
                    f.this.h = new k_2();
                    f.this.h.a(placementId);
                    f.this.h.b(f.this.getContext().getPackageName());
                    // When the controller's a() returns null, h never receives the c value.
                    if (f.this.e_3.a() != null) {
                        f.this.h.a(f.this.e_3.a().c);
                    }
                    if (f.this.g instanceof com.facebook.ads.internal.view.b_2) {
                        k_2 overlay = f.this.h;
                        com.facebook.ads.internal.k.a_2 viewabilityChecker = ((com.facebook.ads.internal.view.b_2) f.this.g).getViewabilityChecker();
                        // A WeakReference, so the overlay does not keep the checker reachable.
                        overlay.b = new WeakReference<>(viewabilityChecker);
                        overlay.b();
                    }
                    f.this.g.setOnLongClickListener(new OnLongClickListener() {
                        public final boolean onLongClick(View view) {
                            // Each long press sizes the drawable to the view's current width and
                            // height, then flips its a flag. Returning true consumes the press.
                            f.this.h.setBounds(0, 0, f.this.g.getWidth(), f.this.g.getHeight());
                            f.this.h.a(true ^ f.this.h.a);
                            return true;
                        }
                    });
                    f.this.g.getOverlay().add(f.this.h);
                }
            }
        });
    }

    /**
     * Releases the controller with true and drops it. If an overlay exists and l_2.b still holds,
     * calls h.a() and detaches it before all children are removed.
     */
    public final void b() {
        if (this.e_3 != null) {
            this.e_3.a(true);
            this.e_3 = null;
        }
        if (this.h != null && l_2.b(getContext())) {
            this.h.a();
            this.g.getOverlay().remove(this.h);
        }
        removeAllViews();
        this.g = null;
    }

    public final String getPlacementId() {
        return this.d;
    }

    /**
     * Resizes the presented view with the stored metrics and size whenever the configuration
     * changes.
     */
    protected final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (this.g != null) {
            u.a(this.b, this.g, this.c);
        }
    }

    public final void setAdListener(c_2 listener) {
        this.f_3 = listener;
    }
}
