/*
 * Diamond item that PickupBlock adds above a diamond block. The first overlap with a living player
 * collects it, raises diamondCount, plays the item sound if one is set and adds 350 points.
 */
package com.dalnera.level;

import com.dalnera.entity.item.StarSprite;

/** diamond: sound and score bonus */
final class DiamondPickup extends StarSprite {
	final PickupBlock pickup;
	/**
	 * Keeps a diamond that stays overlapped from being counted again on later checks.
	 */
	boolean collected = false;

	DiamondPickup(final PickupBlock block, float pX, float pY, org.andengine.opengl.c.c.c_2 pTextureRegion,
			   org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		pickup = block;
	}

    @Override
    public final void checkPickup() {
        if (!collected && pickup.level.player.a(this) && !pickup.level.player.dead) {
            this.collect();
            collected = true;
            pickup.level.diamondCount++;
            if (pickup.level.gameManager.itemSound != null) {
                pickup.level.gameManager.itemSound.e();
            }
            pickup.level.addScore(350);
        }
    }
}
