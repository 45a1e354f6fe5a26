/*
 * Watches the balloon on every update and launches it the first time a living player overlaps it
 * high enough. It then starts a 2-second modifier on the balloon and hands the player to
 * rideBalloon along with the level's ride fields.
 */
package com.dalnera.level;

import org.andengine.c.a.l;

final class BalloonRiseAlt implements org.andengine.b.b.c_2 {
	final BalloonSpawnerAlt spawner;	
	/**
	 * Set on launch so the ride starts only once per handler.
	 */
	boolean launched;
	
	BalloonRiseAlt(BalloonSpawnerAlt owner) {
		spawner = owner;
		launched = false;
	}
	
    @Override
    public final void t_() {
    }

    @Override
    public final void a_(final float pSecondsElapsed) {
        // With balloon A() = 300 and D() = 64, the player's A() must exceed 268.
        if (!launched && spawner.balloon.a(spawner.pickup.level.player) && spawner.pickup.level.player.A() > spawner.balloon.A() - spawner.balloon.D() / 2.0f && !spawner.pickup.level.player.dead) {
            launched = true;
            spawner.balloon.a(new l(2.0f, spawner.balloon.A(), 900.0f));
            spawner.pickup.level.player.rideBalloon(spawner.balloon, spawner.pickup.level.rideTarget, spawner.pickup.level.rideOrigin, spawner.pickup.level.rideControl);
        }
    }
}
