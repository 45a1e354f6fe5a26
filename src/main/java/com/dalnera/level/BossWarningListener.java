/*
 * Callbacks for the boss's warning pattern; callback 6 also plays the hit sound before the shot,
 * and c() starts a two-step follow-up pattern.
 */
package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.BodyDef;

/**
 * Callback for the boss's warning pattern: plays the warning sound, and spawns a BossShot
 * when a(int) receives 6.
 */
final class BossWarningListener implements org.andengine.c.e.a_2.a_3 {
final Boss enemy;
	BossWarningListener(Boss enemy) {
		this.enemy = enemy;
	}
	
	@Override
	public void a() {
		if (enemy.level.gameManager.warningSound != null) {
			enemy.level.gameManager.warningSound.e();
		}
	}

	@Override
	public void c() {
		long[] pattern = {160, 160};
		enemy.a(pattern, null);
	}

	@Override
	public void a(int i) {
		if (i == 6) {
			if (enemy.level.gameManager.hitSound != null) {
				enemy.level.gameManager.hitSound.e();
			}
			// The shot starts at the boss's z() minus half its B() and its A() minus 40: a boss at
			// 400, 300 with B() 100 gives 350, 260.
			BossShot enemyHit = new BossShot(this,
					enemy.z() - enemy.B()/2,
					enemy.A() - 40,
					enemy.level.gameManager.enemyTexture, enemy.level.vertexBufferManager,
					enemy.level.physicsWorld, BodyDef.BodyType.KinematicBody,
					GameLevel.enemyFixtureDef, enemy.level.scene);
			enemy.level.c(enemyHit);
		}
		
	}

	@Override
	public void b() {
		
	}

}
