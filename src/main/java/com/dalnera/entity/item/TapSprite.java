package com.dalnera.entity.item;

import com.dalnera.entity.GameSprite;

/** The star that a block lets out; it rises by its height out of the block. */
public class TapSprite extends GameSprite {
	public TapSprite(final float pX, final float pY, final org.andengine.opengl.c.c.c_2 pTextureRegion,
			final org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		a(new org.andengine.c.a.l(0.5f, pY, pY + D()));
	}
}
