package com.dalnera.entity;

import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * A block of the level's grid with a static body. Its tiles come in threes per block type; the frame it shows is
 * frameIndex, taken on after each bump.
 */
public class Block extends GameSprite {
	/** The block's type: its tiles are blockType * 3 and the two after. */
	public int blockType;
	/** The tile the block shows once a bump ends. */
	public int frameIndex;

	public Block(final float pX, final float pY, final org.andengine.opengl.c.c.c_2 pTiledTextureRegion,
			final org.andengine.opengl.d.e pVertexBufferObjectManager, final org.andengine.d.a.a.e pPhysicsWorld,
			final FixtureDef pFixtureDef) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager, pPhysicsWorld, pFixtureDef);
	}

	/** Knocks the block 10 px up and back in 0.2 s; a broken block loses its body instead. */
	public final void bump(final boolean broken) {
		if (broken) {
			body.setActive(false);
			return;
		}
		final float y = A();
		a(new org.andengine.c.a.p(new org.andengine.c.a.l(0.1f, y, y + 10.0f),
				new org.andengine.c.a.l(0.1f, y + 10.0f, y, new org.andengine.c.a.h.a_2() {
					@Override
					public void a(final Object pItem) {
					}

					@Override
					public void a(final org.andengine.g.g.g pModifier, final Object pItem) {
						aM = frameIndex;
					}
				})));
	}
}
