package com.dalnera.level;

import org.andengine.c.a.l;

final class BalloonTickAction implements org.andengine.b.b.c_2 {
	final BalloonAction parent;
	boolean done;
	public BalloonTickAction(BalloonAction parent) {
		this.parent = parent;
		done = false;
	}

	@Override
	public void t_() {
		
	}

	@Override
	public void a_(float pRemainedTimeBetweenTicks) {
	if (!done) {
		// Player must touch the balloon, have A() above its A() minus half its D(), and not be
		// dead.
		if (parent.balloon.a(parent.spawn.level.player) && parent.spawn.level.player.A() > parent.balloon.A() - parent.balloon.D()/2 && !parent.spawn.level.player.dead) {
			// Set first so the grab runs once; the balloon then gets an l modifier from its A() to
			// 900.
			done = true;
			parent.balloon.a(new l(2, parent.balloon.A(), 900));
			parent.spawn.level.player.rideBalloon(parent.balloon, parent.spawn.level.rideTarget, parent.spawn.level.rideOrigin, parent.spawn.level.rideControl);
		}
	}
	}
	

}
