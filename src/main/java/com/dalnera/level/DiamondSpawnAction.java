package com.dalnera.level;

import com.dalnera.entity.item.StarSprite;

final class DiamondSpawnAction extends StarSprite {
	final CollectibleSprite spawn;

	public DiamondSpawnAction(CollectibleSprite spawn, float pX, float pY,
			org.andengine.opengl.c.c.c_2 pTextureRegion, org.andengine.opengl.d.e vbo) {
		super(pX, pY, pTextureRegion, vbo);
		this.spawn = spawn;
	}

	boolean done = false;
	@Override
	public void checkPickup() {
		// Collected at most once and not while dead; gives 350 points and plays the star
		// sound if it is loaded.
		if (!done && spawn.level.player.a(this) && !spawn.level.player.dead) {
			collect();
			done = true;
			spawn.level.diamondCount++;
			if (spawn.level.gameManager.itemSound != null) {
				spawn.level.gameManager.itemSound.e();
			}
			spawn.level.addScore(350);
		}
	}
}
