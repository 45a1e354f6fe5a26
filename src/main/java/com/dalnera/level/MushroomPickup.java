/*
 * Mushroom item with a physics body. On its first overlap with a living player it is collected,
 * raises mushroomCount, sets the player's power to 1, calls GameLevel.onPowerUp and adds 100
 * points.
 */
package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.entity.item.MushroomSprite;

/** mushroom: sets player power to 1 */
final class MushroomPickup extends MushroomSprite {
	final PickupBlock pickup;
	boolean collected = false;

	MushroomPickup(final PickupBlock block, float pX, float pY, org.andengine.opengl.c.c.b_2 pTiledTextureRegion, org.andengine.opengl.d.e pSpriteVertexBufferObjectManager, org.andengine.d.a.a.e pPhysicsWorld, FixtureDef pFixtureDef) {
		super(pX, pY, pTiledTextureRegion, pSpriteVertexBufferObjectManager, pPhysicsWorld, pFixtureDef);
		pickup = block;
	}

    @Override
    public final void checkPickup() {
        if (!collected && pickup.level.player.a(this) && !pickup.level.player.dead) {
            this.collect();
            collected = true;
            pickup.level.mushroomCount++;
            // Sets power to 1 whatever its current value; PickupBlock creates this item only when
            // power is 0.
            pickup.level.player.setPower(1);
            GameLevel.onPowerUp();
            pickup.level.addScore(100);
        }
    }
}
