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
	public void checkMushroom() {
		// One-time pickup, not while invincible: boost(1) whatever the powerLevel, then the pickup
		// sound and 100 points.
		if (!done && spawn.level.player.collidesWith(this) && !spawn.level.player.invincible) {
			deactivate();
			done = true;
			spawn.level.player.boost(1);
			GameLevel.playPickupSound();
			spawn.level.addScore(100);
			}
	}
}
