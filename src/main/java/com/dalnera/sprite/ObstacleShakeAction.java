package com.dalnera.sprite;

/** Ends each step of an obstacle's shake: moves its body 3 px above, then below, its resting y in turn. */
public final class ObstacleShakeAction implements org.andengine.c.a.h.a_2 {
	final ObstacleSprite sprite;
	private int steps;

	public ObstacleShakeAction(final ObstacleSprite sprite) {
		this.sprite = sprite;
	}

	@Override
	public void a(final Object pItem) {
	}

	@Override
	public void a(final org.andengine.g.g.g pModifier, final Object pItem) {
		final float shift = (steps++ % 2 == 0 ? 3.0f : -3.0f) / 32.0f;
		sprite.body.setTransform(sprite.body.getPosition().a, sprite.startY + shift, 0);
	}
}
