// Stand-in for the AdinCube SDK's app-key setter (obfuscated name): a(key).
package com.adincube.sdk.l;

public final class e_2 {
    public static String appKey;

    public static void a(String key) {
        if (key == null || key.length() == 0) throw new IllegalArgumentException("AdinCube app key is empty");
        appKey = key;
    }
}
