/*
 * Mushroom pickup: the first time a living player touches it, it counts the mushroom, sets power
 * and awards 100 points.
 */
package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.FixtureDef;

import com.dalnera.entity.item.MushroomSprite;

final class MushroomSpawnAction extends MushroomSprite {
	final CollectibleSprite spawn;

	public MushroomSpawnAction(CollectibleSprite spawn, float pX, float pY,
			org.andengine.opengl.c.c.b_2 pTextureRegion, org.andengine.opengl.d.e vbo, org.andengine.d.a.a.e physicsEditor, FixtureDef fd) {
		super(pX, pY, pTextureRegion, vbo, physicsEditor, fd);
		this.spawn = spawn;
	}

	boolean done = false;
	
	@Override
	public void checkPickup() {
		// One-time pickup, not while dead: setPower(1) whatever the power, then the pickup
		// sound and 100 points.
		if (!done && spawn.level.player.a(this) && !spawn.level.player.dead) {
			collect();
			done = true;
			spawn.level.mushroomCount++;
			// Unlike MushroomHitAction, this pickup does not call refreshPowerState after
			// setPower.
			spawn.level.player.setPower(1);
			GameLevel.onPowerUp();
			spawn.level.addScore(100);
			}
	}
}
