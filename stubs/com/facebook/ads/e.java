// Stand-in for the Facebook Audience Network SDK's ad size: a banner size, and b, the size that
// interstitial and rewarded placements pass.
package com.facebook.ads;

public final class e {
    public static final e a = new e(320, 50);
    public static final e b = new e(0, 0);

    private final int width;
    private final int height;

    private e(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Width in dp. */
    public int getWidth() {
        return width;
    }

    /** Height in dp. */
    public int getHeight() {
        return height;
    }
}
