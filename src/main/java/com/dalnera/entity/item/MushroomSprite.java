package com.dalnera.entity.item;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.entity.GameSprite;

/** The mushroom that a block lets out: its body rises out of the block for the delay, then moves right. */
public class MushroomSprite extends GameSprite {
	private float delay = 0.5f;

	public MushroomSprite(final float pX, final float pY, final org.andengine.opengl.c.c.b_2 pTextureRegion,
			final org.andengine.opengl.d.e pVertexBufferObjectManager, final org.andengine.d.a.a.e pPhysicsWorld,
			final FixtureDef pFixtureDef) {
		super(pX, pY, new org.andengine.opengl.c.c.c_2(pTextureRegion.b(), pTextureRegion.c(), 1),
				pVertexBufferObjectManager, pPhysicsWorld, BodyDef.BodyType.KinematicBody, pFixtureDef);
		setDelay(delay);
	}

	/** Seconds the mushroom rises before it moves right. */
	public final void setDelay(final float pSeconds) {
		delay = pSeconds;
		body.setLinearVelocity(0, delay > 0 ? D() / 32.0f / delay : 0);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (delay > 0) {
			delay -= pSecondsElapsed;
		} else if (body.isActive()) {
			body.setLinearVelocity(2.0f, 0);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
