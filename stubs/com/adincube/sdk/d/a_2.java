// Stand-in for the AdinCube SDK's interstitial manager (obfuscated name): a() instance, a(activity)
// fetch (ready once an app key is set), b(activity) ready, c(activity) show, which uses the ad up
// and fetches the next one.
package com.adincube.sdk.d;

import android.app.Activity;

public final class a_2 {
    private static final a_2 instance = new a_2();
    private boolean ready;

    public static a_2 a() {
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
        a(activity);
    }
}
