// Stand-in for the AdinCube SDK's banner sizes (obfuscated name as the adapter writes it): a is the 320x50 banner, by its height in dp.
package com.adincube.sdk.a_2.a_3;

public enum a_4 {
    a(50);

    public final int height;

    a_4(int height) {
        this.height = height;
    }
}
