/*
 * Passes its position, texture region, vertex buffer manager, physics world and fixture definition
 * unchanged to com.dalnera.entity.GameSprite, so this package builds that sprite under its own
 * name.
 */
package com.dalnera.sprite;

import com.badlogic.gdx.physics.box2d.FixtureDef;

/** The level's sprite under its other name: com.dalnera.entity.GameSprite. */
public class GameSprite extends com.dalnera.entity.GameSprite {
	public GameSprite(final float pX, final float pY, final org.andengine.opengl.c.c.c_2 pTextureRegion,
			final org.andengine.opengl.d.e pVertexBufferObjectManager, final org.andengine.d.a.a.e pPhysicsWorld,
			final FixtureDef pFixtureDef) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager, pPhysicsWorld, pFixtureDef);
	}
}
