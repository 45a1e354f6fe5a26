/*
 * Keeps only an image's pixel size, read from an asset with bounds-only decoding, so no texture or
 * pixels are ever loaded.
 */
package org.andengine.opengl.c.c;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/** Stand-in for AndEngine's ITextureRegion (obfuscated org.andengine.opengl.c.c.b_2): an image's size; nothing is drawn. */
public class b_2 {
	private final float width;
	private final float height;

	public b_2(final float pWidth, final float pHeight) {
		width = pWidth;
		height = pHeight;
	}

	/** The region of a whole image asset. */
	public static b_2 fromAsset(final Context pContext, final String pAssetPath) throws IOException {
		final BitmapFactory.Options size = decodeSize(pContext, pAssetPath);
		return new b_2(size.outWidth, size.outHeight);
	}

	static BitmapFactory.Options decodeSize(final Context pContext, final String pAssetPath) throws IOException {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(pAssetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		}
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IOException("Not an image: " + pAssetPath);
		}
		return options;
	}

	/** The width. */
	public float b() {
		return width;
	}

	/** The height. */
	public float c() {
		return height;
	}
}
