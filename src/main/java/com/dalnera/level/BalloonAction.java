/*
 * Pairs a spawner with its balloon; when the two-argument modifier callback fires, it attaches a
 * BalloonTickAction to the balloon.
 */
package com.dalnera.level;

final class BalloonAction implements org.andengine.c.a.h.a_2 {
	final CollectibleSprite spawn;
	final org.andengine.c.e.e balloon;
	public BalloonAction(CollectibleSprite spawn, org.andengine.c.e.e balloon) {
		this.spawn = spawn;
		this.balloon = balloon;
	}

	@Override
	public void a(Object pItem) {
	}

	@Override
	public void a(org.andengine.g.g.g pModifier, Object pSprite) {
		balloon.a(new BalloonTickAction(this));
	}

}
