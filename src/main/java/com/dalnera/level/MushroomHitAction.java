/*
 * Power-up pickup that works once per instance. The player must have A() at least its own and sit
 * within its width plus 10 on each side; the pickup then raises power, refreshes the power state
 * and scores 100.
 */
package com.dalnera.level;

import com.dalnera.entity.item.DiamondSprite;

final class MushroomHitAction extends DiamondSprite {
	final CollectibleSprite spawn;

	public MushroomHitAction(CollectibleSprite spawn, float pX, float pY,
			org.andengine.opengl.c.c.c_2 pTextureRegion, org.andengine.opengl.d.e vbo) {
		super(pX, pY, pTextureRegion, vbo);
		this.spawn = spawn;
	}

	boolean done = false;
	@Override
	public void checkPickup() {
		if (!done) {
			// With z() 200 and B() 40, the player's z() must lie strictly between 170 and 230.
			if (spawn.level.player.a(this) && !spawn.level.player.dead && spawn.level.player.A() >= A() &&
					spawn.level.player.z() + 10 > z() - B()/2 && spawn.level.player.z() - 10 < z() + B()/2) {
				collect();
				done = true;
				spawn.level.mushroomCount++;
				// A negative power gives no setPower, yet refreshPowerState, the sound and the score
				// still run.
				if (spawn.level.player.power == 0) {
					// Power 0 becomes 1 and any positive value becomes 2, so a power of 2 stays 2.
					spawn.level.player.setPower(1);
				} else if (spawn.level.player.power > 0) {
					spawn.level.player.setPower(2);
				}
				spawn.level.player.refreshPowerState();
				GameLevel.onPowerUp();
				spawn.level.addScore(100);
			}
		}
	}

}
