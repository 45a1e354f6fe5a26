package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.FixtureDef;

import com.dalnera.entity.GameSprite;
import com.dalnera.entity.item.CoinSprite;
import com.dalnera.entity.item.MushroomSprite;

import org.andengine.c.a.h;
import org.andengine.c.a.l;
import org.andengine.c.a.o;
import org.andengine.c.a.p;
import org.andengine.d.b.i;

// Block that releases its item when the player hits it from below
final class PickupBlockAlt extends GameSprite {
	final GameLevel level;
	final org.andengine.d.b.d_2 body;
	
	/**
	 * Set once so this block releases its item at most one time, even if every check passes again
	 * on later frames.
	 */
	private boolean triggered = false;
	
	PickupBlockAlt(GameLevel level, float pX, float pY, org.andengine.opengl.c.c.c_2 pTextureRegion,
			org.andengine.opengl.d.e frameSpriteBatchVBO, org.andengine.d.a.a.e physicsEditor,
			FixtureDef fd, org.andengine.d.b.d_2 body) {
		super(pX, pY, pTextureRegion, frameSpriteBatchVBO, physicsEditor, fd);
		this.level = level;
		this.body = body;
	}
	@Override
	public void checkPickup() {
		if (!a(level.scene)) {
			// All checks must hold together: pickups enabled, not yet triggered, touching the
			// player, player velocity b not negative, player A() less than this block's A(), z()
			// gap under half of B(), and player not dead.
			if (level.blockHitAllowed && !triggered && level.player.a(this) && level.player.body.getLinearVelocity().b >= 0 && level.player.A() < A() && Math.abs(level.player.z() - z()) < B()/2 && !level.player.dead) {
				triggered = true;
				// Clears the shared level flag, so every block checking it is held off until it is
				// set again.
				level.blockHitAllowed = false;
				i<org.andengine.d.b.g> tags = body.e;
				// A body with no tags releases nothing but is still finished below.
				if (tags.size() != 0) {
					// Only the first tag picks the item; any later tags are ignored.
					if (tags.get(0).a.equals("coin")) {
						level.coinCount++;
						level.updateCoins();
						if (level.gameManager.coinSound != null) {
							level.gameManager.coinSound.e();
						}
						CoinSoundCallbackAlt cc = new CoinSoundCallbackAlt(this);
						a(new org.andengine.b.b.b.b_2(0.1f, cc));
						// The coin height is A() + D()/2 + 20 plus half of coinTexture c(); e.g.
						// A()=100, D()=40, c()=16 gives 100+20+20+8=148.
						level.c(new CoinSprite(z(), A() + D()/2 + 20 + level.gameManager.coinTexture.c()/2, level.gameManager.coinTexture, level.vertexBufferManager));
						level.addScore(50);
					} else {
						//non-coin items play this sound as well
						if (level.gameManager.coinSound != null) {
							level.gameManager.coinSound.e();
						}
						if (tags.get(0).a.equals("star")) {
							if (level.gameManager.itemSound != null) {
								level.gameManager.itemSound.e();
							}
							// the fixture definition is built but not passed on
							org.andengine.d.a.a.d_2.a(0.0f, 1.0f, 0f, false, (short) 4, (short) 129);
							StarPickupAlt spickup = new StarPickupAlt(this, z() + 1, A() + 11, level.gameManager.starTexture, level.vertexBufferManager);
							level.itemLayer.c(spickup);
						} else if (tags.get(0).a.equals("diamond")) {
							if (level.gameManager.itemSound != null) {
								level.gameManager.itemSound.e();
							}
							// the fixture definition is built but not passed on
							org.andengine.d.a.a.d_2.a(0.0f, 0.6f, 0f, false, (short) 4, (short) 129);
							DiamondPickupAlt dpickup = new DiamondPickupAlt(this, z() + 1, A() + D()/2 + 20, level.gameManager.diamondTexture, level.vertexBufferManager);
							level.c(dpickup);
						} else if (tags.get(0).a.equals("mush")) {
							if (level.gameManager.mushroomSound != null) {
								level.gameManager.mushroomSound.e();
							}
							// At power 0 a mushroom spawns and power is reset; any other
							// value queues the power effect instead.
							if (level.player.power == 0) {
								//spawn mushroom
								MushroomSprite mushroom = new MushroomPickupAlt(this, z(), A() + 10, level.gameManager.mushroomTexture, level.vertexBufferManager, level.physicsWorld, org.andengine.d.a.a.d_2.a(0.0f, 0.0f, 0f, false, (short) 4, (short) 129));
								mushroom.setDelay(0);
								level.c(mushroom);
								level.resetPower();
							} else {
								PlayerMushroomPickupAlt ppickup = new PlayerMushroomPickupAlt(this, z(), A() + 11, level.gameManager.upgradeTexture, level.vertexBufferManager);
								level.itemLayer.c(ppickup);
							}
						} else if (tags.get(0).a.equals("baloon")) {
							//spawn balloon
							org.andengine.c.e.e balloon = new org.andengine.c.e.e(z(), 800, level.gameManager.balloonTexture, level.vertexBufferManager);
							balloon.J();
							if (level.gameManager.balloonSound != null) {
								level.gameManager.balloonSound.e();
							}
							h m1 = new l(2, balloon.A(), A() + 160, new BalloonSpawnerAlt(this, balloon));
							h m2 = new o(1, 0.95f, 1.05f);
							// m2 and m3 run 0.95 to 1.05 and back, chained in p and wrapped in i.
							h m3 = new o(1, 1.05f, 0.95f);
							h mb = new p(new h[]{m2, m3});
							org.andengine.c.a.i mod = new org.andengine.c.a.i(mb);
							balloon.a(m1);
							balloon.a(mod);
							level.c(balloon);
						}
					}
				}
			// Runs for any tag, or none, once the trigger checks have passed.
			this.finish();
			}
		}
	}
}
