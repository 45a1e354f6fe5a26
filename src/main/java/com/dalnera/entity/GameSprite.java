package com.dalnera.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * A sprite of the level: an animated tiled sprite with an optional physics body. GameLevel runs update() on each of
 * them every frame; a sprite that the player picks up or hits has its rule in checkPickup().
 */
public class GameSprite extends org.andengine.c.e.a_2 {
	/** The physics body, or null for a sprite without one. */
	public Body body;

	public GameSprite(final float pX, final float pY, final org.andengine.opengl.c.c.c_2 pTextureRegion,
			final org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	}

	/** A sprite with a static body of its size. */
	public GameSprite(final float pX, final float pY, final org.andengine.opengl.c.c.c_2 pTextureRegion,
			final org.andengine.opengl.d.e pVertexBufferObjectManager, final org.andengine.d.a.a.e pPhysicsWorld,
			final FixtureDef pFixtureDef) {
		this(pX, pY, pTextureRegion, pVertexBufferObjectManager, pPhysicsWorld, BodyDef.BodyType.StaticBody, pFixtureDef);
	}

	public GameSprite(final float pX, final float pY, final org.andengine.opengl.c.c.c_2 pTextureRegion,
			final org.andengine.opengl.d.e pVertexBufferObjectManager, final org.andengine.d.a.a.e pPhysicsWorld,
			final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		createBody(pPhysicsWorld, pBodyType, pFixtureDef);
	}

	/** Gives the sprite a body of its size; a body that moves carries the sprite along. */
	public final void createBody(final org.andengine.d.a.a.e pPhysicsWorld, final BodyDef.BodyType pBodyType,
			final FixtureDef pFixtureDef) {
		body = org.andengine.d.a.a.d_2.a(pPhysicsWorld, this, pBodyType, pFixtureDef);
		if (pBodyType != BodyDef.BodyType.StaticBody) {
			pPhysicsWorld.registerPhysicsConnector(new org.andengine.d.a.a.c(this, body));
		}
	}

	/** The sprite's rule, run by GameLevel each frame. */
	public void update() {
		checkPickup();
	}

	/** The per-frame check of a sprite that the player picks up or hits; a sprite without one checks nothing. */
	public void checkPickup() {
	}

	/** Taken by the player: the sprite and its body leave the level. */
	public void collect() {
		if (body != null) {
			body.setActive(false);
		}
		setVisible(false);
		J();
	}

	/** A used block: its animation stops on the last tile. */
	public void finish() {
		aF = false;
		aM = ac() - 1;
	}

	/** A shot that hit something: it and its body are gone. */
	public void trigger() {
		collect();
	}
}
