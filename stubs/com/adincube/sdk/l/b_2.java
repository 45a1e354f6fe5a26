// Stand-in for the AdinCube SDK's logger (obfuscated name): c(where, error) logs an error.
package com.adincube.sdk.l;

import android.util.Log;

public final class b_2 {
    public static void c(String where, Throwable error) {
        Log.e("AdinCube", where, error);
    }
}
