/*
 * Diamond item whose first overlap with a living player collects it, raises diamondCount, plays
 * the item sound when present and adds 350 to the score.
 */
package com.dalnera.level;

import com.dalnera.entity.item.StarSprite;

final class DiamondPickupAlt extends StarSprite {
	final PickupBlockAlt pickup;
	/**
	 * Stops repeat counting while the player keeps overlapping it.
	 */
	boolean collected = false;
	
	DiamondPickupAlt(PickupBlockAlt block, float pX, float pY, org.andengine.opengl.c.c.c_2 pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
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
