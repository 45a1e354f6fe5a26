package com.dalnera.level;

/** after the move-up animation is done, attaches an update handler that watches for the player */
final class BalloonSpawner implements org.andengine.c.a.h.a_2 {
	final PickupBlock pickup;
	final org.andengine.c.e.e balloon;
	
	BalloonSpawner(PickupBlock block, org.andengine.c.e.e e) {
		pickup = block;
		balloon = e;
	}
	
    @Override
    public final void a(Object pPathModifier) {
    }

    /**
     * Each call adds a fresh BalloonRise with its own launched flag, so every call starts a
     * separate watch.
     */
    @Override
    public final void a(final org.andengine.g.g.g pEntity, final Object pObject) {
        balloon.a(new BalloonRise(this));
    }
}
