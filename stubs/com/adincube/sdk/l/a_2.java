// Stand-in for the AdinCube SDK's error reporter (obfuscated name): a(where, error) takes an error to report.
package com.adincube.sdk.l;

public final class a_2 {
    public static void a(String where, Throwable error) {
    }
}
