/*
 * Boss enemy whose per-frame update stores the level's resolveMode result in its active flag and
 * checks every level sprite for contact. On completion it unlocks a world in the "levels"
 * preferences, adds score, hides the HUD, shows a result screen and saves the bullet count. A
 * BossWarningListener drives its warning pattern, and the BossShot sprites it spawns write this
 * same active flag.
 */
package com.dalnera.level;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.entity.MovePath;
import com.dalnera.entity.enemy.BaseEnemy;
import com.dalnera.manager.GameManager;
import com.dalnera.scene.ResultScreen;

final class Boss extends BaseEnemy {
	final GameLevel level;
	final int levelNumber;
	boolean active = false;
	public Boss(GameLevel level, float pX, float pY, org.andengine.opengl.c.c.c_2 pTextureRegion,
			org.andengine.opengl.d.e vbo, org.andengine.d.a.a.e physicsEditor,
			BodyDef.BodyType type, FixtureDef fd, org.andengine.b.a.a_2 scene,
			int enemiesAllowed, MovePath path, GameLevel glevel, int levelNumber) {
		super(pX, pY, pTextureRegion, vbo, physicsEditor, type, fd, scene,
				enemiesAllowed, path, glevel);
		this.level = level;
		this.levelNumber = levelNumber;
	}

	@Override
	public void updateMovement() {
		// BossShot writes this flag too, so whichever runs last decides it; a result outside these
		// three cases leaves it unchanged.
		switch (GameLevel.resolveMode(level, level.player, this, active, true))
		{
		case REGULAR:
			active = false;
			break;
		case PRIORITY_RIGHT:
			active = true;
			break;
		case PRIORITY_BLOCKED:
			active = true;
			break;
		}
		for (int i = 0; i < level.sprites.size(); i++) {
			// removed is checked again on each pass, and only sprites whose body is active and
			// that overlap the boss count.
			if (!removed && level.sprites.get(i).body.isActive() && a(level.sprites.get(i))) {
				hit();
				level.sprites.get(i).trigger();
			}
		}
	}

	@Override
	public void onLevelComplete() {
		level.completed = true;
			SharedPreferences sp = GameManager.getInstance().activity.getSharedPreferences("levels", Context.MODE_PRIVATE);
		
		// The key suffix is levelIndex / 21 + 1 in integer division, so indexes 0 to 20 write
		// world_unlocked1 and index 21 writes world_unlocked2.
		sp.edit().putBoolean("world_unlocked" + (level.levelIndex / 21 + 1), true).commit();
		
		level.finished = true;
		// Level 8 builds a new ResultScreen while other levels reuse level.resultScreen; the
		// remaining steps are the same in both branches.
		if (levelNumber == 8) {
			final ResultScreen rs = new ResultScreen(level.vertexBufferManager);
			level.addScore(7000);
			level.player.stop();
			if (level.hud != null) {
				level.hud.hide();
			}
			if (level.gameManager.levelEndSound != null) {
				level.gameManager.levelEndSound.e();
			}
			level.player.finished = true;
			// This bonus bypasses addScore: a multiplier of 3 adds 1500 straight to score before
			// show reads it.
			level.score += 500 * level.player.multiplier;
			rs.show(level, level.scene, level.levelIndex, level.score, level.hurryTimeLeft, level.coinCount, level.starCount, level.diamondCount, level.mushroomCount);
			sp.edit().putInt("bullets", level.bullets).commit();
			setDefeated(true);
		} else {
			level.addScore(7000);
			level.player.stop();
			if (level.hud != null) {
				level.hud.hide();
			}
			if (level.gameManager.levelEndSound != null) {
				level.gameManager.levelEndSound.e();
			}
			level.player.finished = true;
			level.score += 500 * level.player.multiplier;
			level.resultScreen.show(level, level.scene, level.levelIndex, level.score, level.hurryTimeLeft, level.coinCount, level.starCount, level.diamondCount, level.mushroomCount);
			sp.edit().putInt("bullets", level.bullets).commit();
			setDefeated(true);
		}
	}

	@Override
	public void startWarning() {
		started = false;
		b(new long[]{0,0,150,150,150,150,150,150}, new BossWarningListener(this));
	}



}
