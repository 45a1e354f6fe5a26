/*
 * Flyer warning callbacks in which only c() acts: it spawns a slowed FlyerDrop and calls drop(0)
 * on the flyer.
 */
package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.BodyDef;

final class FlyerWarningListener implements org.andengine.c.e.a_2.a_3 {
final Flyer enemy;
	FlyerWarningListener(Flyer enemy) {
		this.enemy = enemy;
	}
	@Override
	public void a() {
		
	}

	@Override
	public void b() {
		
	}

	@Override
	public void a(int i) {
		
	}

	@Override
	public void c() {
		// The sound needs both checks to pass, but the drop below is created either way.
		if (!enemy.a(enemy.level.scene) && enemy.level.dropEnabled) {
			if (enemy.level.gameManager.flySound != null)
			enemy.level.gameManager.flySound.e();
		}
		// With z() 500, B() 80 and texture b() 40, the drop's x is 500 - 40 - 10 = 450.
		FlyerDrop drop = new FlyerDrop(this, enemy.z() - enemy.B()/2 - enemy.level.gameManager.flyingTexture.b()/4, 
				enemy.A(), enemy.level.gameManager.flyingTexture, enemy.level.vertexBufferManager, enemy.level.physicsWorld,
				BodyDef.BodyType.KinematicBody, GameLevel.enemyFixtureDef, enemy.level.scene);
		drop.setSpeed(0.7f);
		enemy.level.c(drop);
		enemy.drop(0);
	}

}
