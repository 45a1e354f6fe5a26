/*
 * When its two-argument a() callback fires, attaches a new BalloonRiseAlt to the stored balloon so
 * that handler begins checking for the player; the one-argument callback does nothing.
 */
package com.dalnera.level;

final class BalloonSpawnerAlt implements org.andengine.c.a.h.a_2 {
	final PickupBlockAlt pickup;
	final org.andengine.c.e.e balloon;
	
	BalloonSpawnerAlt(PickupBlockAlt block, org.andengine.c.e.e e) {
		pickup = block;
		balloon = e;
	}
	
    @Override
    public final void a(Object pPathModifier) {
    }

    @Override
    public final void a(final org.andengine.g.g.g pEntity, final Object pObject) {
        balloon.a(new BalloonRiseAlt(this));
    }
}
