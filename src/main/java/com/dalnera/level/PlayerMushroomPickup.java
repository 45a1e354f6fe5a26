/*
 * Upgrade item that PickupBlock adds for a mush block hit by a player whose power is above 0. A
 * living player overlapping it at or above its A(), within a widened horizontal band, collects it
 * once and gains power.
 */
package com.dalnera.level;

import com.dalnera.entity.item.DiamondSprite;

/** upgrade item for an already powered-up player */
final class PlayerMushroomPickup extends DiamondSprite {
	final PickupBlock pickup;
	boolean collected = false;

	PlayerMushroomPickup(final PickupBlock block, float pX, float pY, org.andengine.opengl.c.c.c_2 pTextureRegion,
					  org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		pickup = block;
	}

    @Override
    public final void checkPickup() {
        // The band is half of B() plus 10 on each side: with z() = 100 and B() = 32, the player's
        // z() must lie strictly between 74 and 126.
        if (!collected && pickup.level.player.a(this) && !pickup.level.player.dead && pickup.level.player.A() >= this.A() && pickup.level.player.z() + 10.0f > this.z() - this.B() / 2.0f && pickup.level.player.z() - 10.0f < this.z() + this.B() / 2.0f) {
            this.collect();
            collected = true;
            pickup.level.mushroomCount++;
            // Power 0 becomes 1 and any positive power becomes 2; a negative power is left
            // unchanged.
            if (pickup.level.player.power == 0) {
                pickup.level.player.setPower(1);
            }
            else if (pickup.level.player.power > 0) {
                pickup.level.player.setPower(2);
            }
            // Runs after the power change so the refresh sees the new value.
            pickup.level.player.refreshPowerState();
            GameLevel.onPowerUp();
            pickup.level.addScore(100);
        }
    }
}
