package com.dalnera.sprite.item;

/** The block's coin under its other name: com.dalnera.entity.item.CoinSprite. */
public class CoinSprite extends com.dalnera.entity.item.CoinSprite {
	public CoinSprite(final float pX, final float pY, final org.andengine.opengl.c.c.b_2 pTextureRegion,
			final org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	}
}
