package com.dalnera.level;

import com.dalnera.sprite.ObstacleMoveAction;
import com.dalnera.sprite.ObstacleShakeAction;
import com.dalnera.sprite.ObstacleSprite;
import com.dalnera.sprite.Player;

import org.andengine.c.a.i;

/**
 * Confirms that the player stands on the obstacle and starts its shake and animation.
 */
final class HazardTriggerHandler implements org.andengine.b.b.b.a_2 {
	final ObstacleTriggerSprite trigger;
	final ObstacleSprite obstacle;

	HazardTriggerHandler(final ObstacleTriggerSprite trigger, final ObstacleSprite obstacle) {
		this.trigger = trigger;
		this.obstacle = obstacle;
	}

	@Override
	public final void a(final org.andengine.b.b.b.b_2 pTimerHandler) {
		// This is re-checked after the 0.02 s delay. ObstacleTriggerSprite passes itself as both
		// trigger and obstacle.
		if (trigger.level.player.a(obstacle)
				&& trigger.level.player.A()
						> obstacle.A() + obstacle.D()
				&& Math.abs(trigger.level.player.z() - obstacle.z()) < 50.0f) {
			trigger.triggered = true;

			final ObstacleSprite sprite = trigger;
			final Player player = trigger.level.player;
			// -99 marks a start position not yet stored
			if (sprite.startY == -99.0f) {
				sprite.startY = sprite.body.getPosition().b;
			}
			// Five steps of 0.05 s each, 0.25 s in total.
			sprite.a(new i(new org.andengine.c.a.c_2(0.05f, new ObstacleShakeAction(sprite)), 5));
			// Frame durations are in milliseconds: 0, 50 and 200.
			sprite.b(new long[]{0L, 50L, 200L}, new ObstacleMoveAction(sprite, player));

		} else {
			// player moved away before this delay elapsed; don't trigger
			trigger.triggered = false;
		}
	}
}
