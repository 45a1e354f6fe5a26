// Stand-in for the AdinCube SDK's error reporter (obfuscated name): a(where, error) keeps the last error.
package com.adincube.sdk.l;

public final class a_2 {
    static String lastError;

    public static void a(String where, Throwable error) {
        lastError = where + ": " + error;
    }
}
