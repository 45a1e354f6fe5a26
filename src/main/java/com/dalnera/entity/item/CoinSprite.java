package com.dalnera.entity.item;

/** The coin a block pays out: it pops up 64 px, then fades and leaves the level. */
public class CoinSprite extends org.andengine.c.e.e {
	public CoinSprite(final float pX, final float pY, final org.andengine.opengl.c.c.b_2 pTextureRegion,
			final org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		a(new org.andengine.c.a.l(0.3f, pY, pY + 64.0f));
		a(new org.andengine.c.a.p(new org.andengine.c.a.c_2(0.3f, null), new org.andengine.c.a.a_2(0.2f, 1.0f, 0.0f),
				new org.andengine.c.a.c_2(0.0f, new org.andengine.c.a.h.a_2() {
					@Override
					public void a(final Object pItem) {
						J();
					}

					@Override
					public void a(final org.andengine.g.g.g pModifier, final Object pItem) {
					}
				})));
	}
}
