package app.bitmap;

/**
 * XOR keys for the bubble game's encoded assets: game art and menu art.
 */
public final class ImageBytes {
    // Placeholder XOR keys for the encoded assets.
    public static final byte[] game = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    public static final byte[] menu = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
}
