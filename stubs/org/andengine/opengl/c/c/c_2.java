package org.andengine.opengl.c.c;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;

/** Stand-in for AndEngine's ITiledTextureRegion (obfuscated org.andengine.opengl.c.c.c_2): an image cut in equal tiles; b() and c() are a tile's size. */
public class c_2 extends b_2 {
	private final int tileCount;

	public c_2(final float pTileWidth, final float pTileHeight, final int pTileCount) {
		super(pTileWidth, pTileHeight);
		tileCount = pTileCount;
	}

	/** The region of an image asset cut in columns by rows tiles. */
	public static c_2 fromAsset(final Context pContext, final String pAssetPath, final int pColumns, final int pRows)
			throws IOException {
		final BitmapFactory.Options size = decodeSize(pContext, pAssetPath);
		return new c_2(size.outWidth / pColumns, size.outHeight / pRows, pColumns * pRows);
	}

	public int getTileCount() {
		return tileCount;
	}
}
