package com.dalnera.sprite;

/**
 * Follows the obstacle's animation after the player's landing: when it ends, the obstacle is back at its resting y
 * and takes the next landing.
 */
public final class ObstacleMoveAction implements org.andengine.c.e.a_2.a_3 {
	final ObstacleSprite sprite;
	final Player player;

	public ObstacleMoveAction(final ObstacleSprite sprite, final Player player) {
		this.sprite = sprite;
		this.player = player;
	}

	@Override
	public void a() {
	}

	@Override
	public void a(final int pFrame) {
	}

	@Override
	public void b() {
	}

	@Override
	public void c() {
		sprite.body.setTransform(sprite.body.getPosition().a, sprite.startY, 0);
		sprite.triggered = false;
	}
}
