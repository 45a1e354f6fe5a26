package com.dalnera.level;

import org.andengine.c.a.l;

/** once the player touches the balloon from above its bottom, moves it up and lets the player ride it */
final class BalloonRise implements org.andengine.b.b.c_2 {
	final BalloonSpawner spawner;	
	boolean launched;

	BalloonRise(BalloonSpawner owner) {
		spawner = owner;
		launched = false;
	}
	
    @Override
    public final void t_() {
    }

    @Override
    public final void a_(final float pSecondsElapsed) {
        // launched keeps this to one launch. The player's A() must be above the balloon's lower
        // edge, A() - D()/2. The balloon then moves to y 900 over 2 s.
        if (!launched && spawner.balloon.a(spawner.pickup.level.player) && spawner.pickup.level.player.A() > spawner.balloon.A() - spawner.balloon.D() / 2.0f && !spawner.pickup.level.player.dead) {
            launched = true;
            spawner.balloon.a(new l(2.0f, spawner.balloon.A(), 900.0f));
            spawner.pickup.level.player.rideBalloon(spawner.balloon, spawner.pickup.level.rideTarget, spawner.pickup.level.rideOrigin, spawner.pickup.level.rideControl);
        }
    }
}
