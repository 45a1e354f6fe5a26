package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import com.dalnera.entity.MovePath;
import com.dalnera.entity.enemy.FlyingEnemy;

/**
 * Has no per-frame movement of its own; its warning pattern releases FlyerDrop sprites.
 */
final class Flyer extends FlyingEnemy {
final GameLevel level;
/**
 * Written by the FlyerDrop sprites it releases.
 */
boolean active = false;
	Flyer(GameLevel level, float pX, float pY, org.andengine.opengl.c.c.c_2 pTextureRegion,
			org.andengine.opengl.d.e vbo, org.andengine.d.a.a.e physicsEditor,
			BodyDef.BodyType type, FixtureDef fd, org.andengine.b.a.a_2 scene,
			MovePath path, GameLevel glevel) {
		super(pX, pY, pTextureRegion, vbo, physicsEditor, type, fd, scene, path,
				glevel);
		this.level = level;
	}

	@Override
	public void updateMovement() {
		// nothing to update for this enemy
	}

	@Override
	public void startWarning() {
		// With count at 1 or below no pattern starts, so nothing is dropped.
		if (count > 1) {
			b(new long[]{150,150,150,150,150}, new FlyerWarningListener(this));
		}
	}
}
