/*
 * Star pickup: the first touch by a living player counts the star, adds 250 points and starts star
 * power.
 */
package com.dalnera.level;

import com.dalnera.entity.item.TapSprite;

final class StarSpawnAction extends TapSprite {
	final CollectibleSprite spawn;

	public StarSpawnAction(CollectibleSprite spawn, float pX, float pY,
			org.andengine.opengl.c.c.c_2 pTextureRegion, org.andengine.opengl.d.e vbo) {
		super(pX, pY, pTextureRegion, vbo);
		this.spawn = spawn;
	}

	boolean done = false;
	@Override
	public void checkPickup() {
		// Dead players cannot collect it; the 250 points and startStarPower run only once.
		if (!done && spawn.level.player.a(this) && !spawn.level.player.dead) {
			collect();
			done = true;
			// done is set before this count, so starCount also rises at most once per sprite.
			spawn.level.starCount++;
	
				spawn.level.addScore(250);
				spawn.level.player.startStarPower();
			}
		}

}
