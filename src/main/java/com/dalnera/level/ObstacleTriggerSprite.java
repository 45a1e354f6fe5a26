package com.dalnera.level;

import com.dalnera.sprite.ObstacleSprite;

/**
 * Obstacle that reacts when the player comes down onto it from above.
 * Starts a short timer that confirms the landing.
 */
final class ObstacleTriggerSprite extends ObstacleSprite {
	final GameLevel level;

	ObstacleTriggerSprite(final GameLevel level,
			final float pX, final float pY,
			final org.andengine.opengl.c.c.c_2 pTexture,
			final org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTexture, pVertexBufferObjectManager);
		this.level = level;
	}

	@Override
	public final void update() {
		// triggered stops more than one confirm timer from being armed. HazardTriggerHandler sets
		// it back to false when the landing is not confirmed, so the sprite can arm again.
		if (!triggered
				&& level.player.A() - level.player.D() / 2.0f + D() / 2.0f + 5.0f > A()
				&& level.player.body.getLinearVelocity().b < 0.0f
				&& !level.player.dead) {
			triggered = true;
			// check again after 0.02 seconds
			a(new org.andengine.b.b.b.b_2(0.02f,
					new HazardTriggerHandler(this, this)));
		}
	}
}
