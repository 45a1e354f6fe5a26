package com.dalnera.entity.enemy;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.entity.GameSprite;

/** An enemy that moves left at its speed; updateHit() is its rule each frame until it is hit. */
public abstract class MovingEnemy extends GameSprite {
	/** Set once hit: the enemy is out of play. */
	public boolean removed;
	/** Which way the hit knocks it: away from this side (its sign) of its x. */
	public int offset;

	public MovingEnemy(final float pX, final float pY, final org.andengine.opengl.c.c.c_2 pTextureRegion,
			final org.andengine.opengl.d.e pVertexBufferObjectManager, final org.andengine.d.a.a.e pPhysicsWorld,
			final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef, final org.andengine.b.a.a_2 pCamera) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager, pPhysicsWorld, pBodyType, pFixtureDef);
		setSpeed(3.0f);
	}

	/** The speed in metres a second. */
	public final void setSpeed(final float pSpeed) {
		body.setLinearVelocity(-pSpeed, 0);
	}

	public abstract void updateHit();

	@Override
	public final void update() {
		updateHit();
	}

	/** Knocked out: its body stops and it is thrown 64 px away from the offset's side as it falls away. */
	public final void hit() {
		removed = true;
		body.setActive(false);
		a(new org.andengine.c.a.k(z(), z() - Math.signum(offset) * 64.0f, null));
		a(new org.andengine.c.a.l(0.5f, A(), A() - 400.0f));
	}
}
