// Stand-in for the Facebook Audience Network SDK's debug settings: whether f draws its debug
// overlay (k_2) over the banner. Off unless a caller sets a.
package com.facebook.ads.internal;

import android.content.Context;

public final class l_2 {
    public static boolean a;

    public static boolean b(Context context) {
        return a;
    }
}
