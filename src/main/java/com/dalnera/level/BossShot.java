/*
 * Boss projectile whose hit check copies the resolveMode result into the boss's active flag and
 * then triggers any active level sprite it overlaps.
 */
package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import com.dalnera.entity.enemy.MovingEnemy;

/**
 * Spawned by BossWarningListener; it reads and writes the owning enemy's active flag through the
 * listener.
 */
final class BossShot extends MovingEnemy {
	final BossWarningListener listener;
	
	public BossShot(BossWarningListener listener, float pX, float pY,
			org.andengine.opengl.c.c.c_2 pTextureRegion, org.andengine.opengl.d.e vbo, org.andengine.d.a.a.e physicsEditor,
			BodyDef.BodyType type, FixtureDef fd, org.andengine.b.a.a_2 scene) {
		super(pX, pY, pTextureRegion, vbo, physicsEditor, type, fd, scene);
		this.listener = listener;
	}



	@Override
	public void updateHit() {
		// Boss.updateMovement writes this same flag, so the boss and each shot overwrite one
		// another and the last writer wins.
		switch (GameLevel.resolveMode(listener.enemy.level, listener.enemy.level.player, this, listener.enemy.active, true))
		{
		case REGULAR:
			listener.enemy.active = false;
			break;
		case PRIORITY_RIGHT:
			listener.enemy.active = true;
			break;
		case PRIORITY_BLOCKED:
			listener.enemy.active = true;
			break;
		}
		for (int i = 0; i < listener.enemy.level.sprites.size(); i++) {
			if (!removed && listener.enemy.level.sprites.get(i).body.isActive() && a(listener.enemy.level.sprites.get(i))) {
				// offset is the player's z() minus this shot's z(), truncated to int: a player at
				// 300.7 and a shot at 250.2 give 50.
				offset = (int)((listener.enemy.level.player.z()) - z());
				hit();
				listener.enemy.level.sprites.get(i).trigger();
			}
		}
	}
}
