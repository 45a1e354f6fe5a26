package org.andengine.c.e;

/** Stand-in for AndEngine's Sprite (obfuscated org.andengine.c.e.e): an entity showing a texture region; nothing is drawn. */
public class e extends org.andengine.c.a_2 {
	private final org.andengine.opengl.c.c.b_2 region;
	private boolean flippedHorizontal;

	/** A sprite the size of its region. */
	public e(final float pX, final float pY, final org.andengine.opengl.c.c.b_2 pTextureRegion,
			final org.andengine.opengl.d.e pVertexBufferObjectManager) {
		this(pX, pY, pTextureRegion.b(), pTextureRegion.c(), pTextureRegion, pVertexBufferObjectManager);
	}

	public e(final float pX, final float pY, final float pWidth, final float pHeight,
			final org.andengine.opengl.c.c.b_2 pTextureRegion,
			final org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight);
		region = pTextureRegion;
	}

	public org.andengine.opengl.c.c.b_2 getTextureRegion() {
		return region;
	}

	/** Mirrors the image left to right. */
	public void d(final boolean pFlippedHorizontal) {
		flippedHorizontal = pFlippedHorizontal;
	}

	/** Hook run before drawing; the stand-in draws nothing, so it is never called. */
	protected void b(final org.andengine.opengl.util.c_2 pGLState, final org.andengine.b.a.b_2 pCamera) {
	}
}
