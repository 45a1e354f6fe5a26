// Stand-in for the AdinCube SDK's rewarded-video listener holder (obfuscated name): a() instance, field a.
package com.adincube.sdk.f.a.f;

import com.adincube.sdk.d_2;

public final class a_2 {
    private static final a_2 instance = new a_2();
    public d_2 a;

    public static a_2 a() {
        return instance;
    }
}
