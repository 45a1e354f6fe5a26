package com.dalnera.entity.item;

import com.dalnera.entity.GameSprite;

/** The upgrade that a block lets out for a big player; it rises by its height out of the block. */
public class DiamondSprite extends GameSprite {
	public DiamondSprite(final float pX, final float pY, final org.andengine.opengl.c.c.c_2 pTextureRegion,
			final org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		a(new org.andengine.c.a.l(0.5f, pY, pY + D()));
	}
}
