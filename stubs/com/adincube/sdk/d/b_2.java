// Stand-in for the AdinCube SDK's rewarded-video manager (obfuscated name): a() instance,
// a(activity) fetch (ready once an app key is set), b(activity) ready, c(activity) show, which uses
// the video up and reports its completion to the installed event listener.
package com.adincube.sdk.d;

import android.app.Activity;

import com.adincube.sdk.d_2;

public final class b_2 {
    private static final b_2 instance = new b_2();
    private boolean ready;

    public static b_2 a() {
        return instance;
    }

    public void a(Activity activity) {
        ready = com.adincube.sdk.l.e_2.appKey != null;
    }

    public boolean b(Activity activity) {
        return ready;
    }

    public void c(Activity activity) {
        if (!ready) return;
        ready = false;
        d_2 listener = com.adincube.sdk.f.a.f.a_2.a().a;
        if (listener != null) listener.a();
    }
}
