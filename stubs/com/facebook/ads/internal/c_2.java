// Stand-in for the Facebook Audience Network SDK's controller callback: the ads register one with
// b_2.a(c_2) and override the calls they need.
package com.facebook.ads.internal;

import android.view.View;

public abstract class c_2 {
    /** The ad loaded; adapter is what was loaded. */
    public void a(com.facebook.ads.internal.b.a_2 adapter) {
    }

    /** The load failed. */
    public void a(d_2 error) {
    }

    /** A banner's view is ready to be shown. */
    public void a(View view) {
    }

    /** The ad was clicked. */
    public void a() {
    }

    /** An impression was logged. */
    public void b() {
    }

    /** A full-screen ad is displayed. */
    public void c() {
    }

    /** A full-screen ad was dismissed. */
    public void d() {
    }

    /** A rewarded video finished playing. */
    public void e() {
    }

    /** A rewarded video was closed. */
    public void f() {
    }
}
