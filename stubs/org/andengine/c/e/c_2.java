package org.andengine.c.e;

/**
 * Stand-in for AndEngine's ButtonSprite (obfuscated org.andengine.c.e.c_2): a tiled sprite and touch area showing
 * tile 0 normally, 1 while pressed and 2 when disabled.
 */
public class c_2 extends f implements org.andengine.c.c.d_2 {
	public c_2(final float pX, final float pY, final org.andengine.opengl.c.c.c_2 pTiledTextureRegion,
			final org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	/** Shows the pressed tile on a press and the normal one on a release, unless disabled. */
	@Override
	public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		if (aM != 2) {
			if (pSceneTouchEvent.e()) {
				aM = 1;
			} else if (pSceneTouchEvent.f() || pSceneTouchEvent.d() == org.andengine.e.b.a_2.ACTION_CANCEL) {
				aM = 0;
			}
		}
		return true;
	}
}
