/*
 * Star item collected on its first overlap with a living player. Collecting it raises starCount,
 * adds 250 points and starts the player's star power.
 */
package com.dalnera.level;

import com.dalnera.entity.item.TapSprite;

final class StarPickupAlt extends TapSprite {
	final PickupBlockAlt pickup;
	/**
	 * Keeps star power from restarting while the overlap continues.
	 */
	boolean collected = false;
	
	StarPickupAlt(PickupBlockAlt block, float pX, float pY, org.andengine.opengl.c.c.c_2 pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		pickup = block;
	}

    @Override
    public final void checkPickup() {
        if (!collected && pickup.level.player.a(this) && !pickup.level.player.dead) {
            this.collect();
            collected = true;
            pickup.level.starCount++;
            pickup.level.addScore(250);
            pickup.level.player.startStarPower();
        }
    }
}
