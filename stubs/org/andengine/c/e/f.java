package org.andengine.c.e;

/** Stand-in for AndEngine's TiledSprite (obfuscated org.andengine.c.e.f): a sprite showing tile aM of its tiled region. */
public class f extends e {
	/** The tile shown. */
	public int aM;

	public f(final float pX, final float pY, final org.andengine.opengl.c.c.c_2 pTiledTextureRegion,
			final org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public f(final float pX, final float pY, final float pWidth, final float pHeight,
			final org.andengine.opengl.c.c.c_2 pTiledTextureRegion,
			final org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	/** The number of tiles. */
	public int ac() {
		return ((org.andengine.opengl.c.c.c_2) getTextureRegion()).getTileCount();
	}
}
