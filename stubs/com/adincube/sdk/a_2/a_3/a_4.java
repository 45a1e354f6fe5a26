// Stand-in for the AdinCube SDK's banner sizes (obfuscated name as the adapter writes it): a = 320x50.
package com.adincube.sdk.a_2.a_3;

public enum a_4 {
    a(320, 50);

    public final int width, height;

    a_4(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
