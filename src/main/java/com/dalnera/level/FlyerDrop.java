package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import com.dalnera.entity.enemy.MovingEnemy;

/**
 * Dropped sprite; like BossShot it writes the resolveMode result into the owning enemy's
 * active flag.
 */
final class FlyerDrop extends MovingEnemy {
final FlyerWarningListener listener;
	public FlyerDrop(FlyerWarningListener listener, float pX, float pY, org.andengine.opengl.c.c.c_2 pTextureRegion, org.andengine.opengl.d.e vbo,
			org.andengine.d.a.a.e physicsEditor, BodyDef.BodyType type, FixtureDef fd, org.andengine.b.a.a_2 scene) {
		super(pX, pY, pTextureRegion, vbo, physicsEditor, type, fd, scene);
		this.listener = listener;
	}

	@Override
	public void updateHit() {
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
				// A fixed offset of -1, unlike BossShot, which uses the player's distance.
				offset = -1;
				hit();
				listener.enemy.level.sprites.get(i).trigger();
			}
		}
	}

}
