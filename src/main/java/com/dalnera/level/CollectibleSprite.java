package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.sprite.GameSprite;
import com.dalnera.sprite.item.CoinSprite;

import org.andengine.c.a.l;
import org.andengine.c.a.o;
import org.andengine.c.a.p;
import org.andengine.d.b.i;

/**
 * Block that, when hit by the player, spawns the item named by its map object
 * (coin, star, diamond, mushroom or balloon).
 */
final class CollectibleSprite extends GameSprite {
	final GameLevel level;

	/** Grid position of this block in the level layout. */
	final int row, col;
	final org.andengine.d.b.d_2 spawnInfo;
	private boolean collected = false;

	/**
	 * row and col name the first of the two rows and two columns that this block fills in
	 * level.blockGrid when it is hit.
	 */
	CollectibleSprite(final GameLevel level, final float pX, final float pY,
			final org.andengine.opengl.c.c.c_2 pTexture,
			final org.andengine.opengl.d.e pVertexBufferObjectManager,
			final org.andengine.d.a.a.e bpd,
			final FixtureDef fd,
			final int row, final int col,
			final org.andengine.d.b.d_2 spawnInfo) {
		super(pX, pY, pTexture, pVertexBufferObjectManager, bpd, fd);
		this.level = level;
		this.row = row;
		this.col = col;
		this.spawnInfo = spawnInfo;
	}

	@Override
	public final void update() {
		if (!a(level.scene) && level.blockHitAllowed) {

			// The collected flag limits this to one hit per block. While level.blockHitAllowed
			// is false, no collectible block reacts at all.
			if (!collected && level.player.a(this)
					// player must be moving upward
					&& level.player.body.getLinearVelocity().b >= 0.0f
					// player must be below the block
					&& level.player.A()
							- level.player.D() / 2.0f
							+ level.player.D() / 3.0f * level.player.I()
							< A() - 32.0f
					// horizontal overlap check
					&& Math.abs(level.player.z() - z()) <= 16.0f
					&& !level.player.dead) {

				// Both flags are set before anything spawns, so a later update in the same contact
				// cannot spawn a second item.
				collected = true;
				level.blockHitAllowed = false;

				if (!level.editing) {
					// The block takes a 2×2 cell area, so row + 1 and col + 1 must lie inside
					// blockGrid. A block on the last row or column of the grid would throw here.
					level.blockGrid[row][col] = this;
					level.blockGrid[row][col + 1] = this;
					level.blockGrid[row + 1][col] = this;
					level.blockGrid[row + 1][col + 1] = this;
					level.placeBlock(this, true);
				}

				aF = false;
				aM = ac() - 1;// last tile

				b(true);

				final i<org.andengine.d.b.g> objects = spawnInfo.e;
				// With an empty object list the block still counts as collected, but nothing
				// spawns.
				if (objects.size() != 0) {

					// Only the first object decides what spawns. Names must match exactly, so map
					// data must use "mush" and "baloon" as written here.
					if (objects.get(0).a.equals("coin")) {
						// -----------------------
						// coin
						// -----------------------
						level.coinCount++;
						level.updateCoins();
						if (level.gameManager.coinSound != null) {
							level.gameManager.coinSound.e();
						}

						final CoinPopAction cwa = new CoinPopAction(this);
						a(new org.andengine.b.b.b.b_2(0.1f, cwa));

						// With D() of 64 and a coin texture c() of 32, the coin starts at A() + 32
						// + 20 + 16 = A() + 68.
						level.c(new CoinSprite(
								z(),
								A() + D() / 2.0f + 20.0f
										+ level.gameManager.coinTexture.c() / 2.0f,
								level.gameManager.coinTexture,
								level.vertexBufferManager));

						level.addScore(50);

					} else {
						if (level.gameManager.coinSound != null) {
							level.gameManager.coinSound.e();
						}

						if (objects.get(0).a.equals("star")) {
							// -----------------------
							// star
							// -----------------------
							if (level.gameManager.itemSound != null) {
								level.gameManager.itemSound.e();
							}

							org.andengine.d.a.a.d_2.a(0.0f, 1.0f, 0.0f, false,
									(short) 4, (short) 129);
							final StarSpawnAction s = new StarSpawnAction(this, z(),
									A() + 11.0f, level.gameManager.starTexture,
									level.vertexBufferManager);

							level.itemLayer.c(s);

						} else if (objects.get(0).a.equals("diamond")) {
							// -----------------------
							// diamond
							// -----------------------
							if (level.gameManager.itemSound != null) {
								level.gameManager.itemSound.e();
							}

							org.andengine.d.a.a.d_2.a(0.0f, 0.6f, 0.0f, false,
									(short) 4, (short) 129);
							final DiamondSpawnAction d = new DiamondSpawnAction(this,
									z() + 1.0f,
									A() + D() / 2.0f + 20.0f,
									level.gameManager.diamondTexture,
									level.vertexBufferManager);

							level.c(d);

						} else if (objects.get(0).a.equals("mush")) {
							// -----------------------
							// mushroom
							// -----------------------
							if (level.gameManager.mushroomSound != null) {
								level.gameManager.mushroomSound.e();
							}

							if (level.player.power == 0) {
								// not powered up: spawn a mushroom with a physics body
								final MushroomSpawnAction m = new MushroomSpawnAction(
										this, z(), A() + 10.0f,
										level.gameManager.mushroomTexture,
										level.vertexBufferManager,
										level.physicsWorld,
										org.andengine.d.a.a.d_2.a(0.0f, 0.0f, 0.0f, false,
												(short) 4, (short) 129));

								level.itemLayer.c(m);

							} else {
								// already powered up: spawn the other item instead
								final MushroomHitAction m = new MushroomHitAction(this,
										z(), A() + 11.0f,
										level.gameManager.upgradeTexture,
										level.vertexBufferManager);

								level.itemLayer.c(m);
							}
						} else if (objects.get(0).a.equals("baloon")) {
							// -----------------------
							// balloon
							// -----------------------

							final float oX = z();
							// The balloon starts at a fixed y of 800, whatever the block's height.
							// The modifier below ends it at A() + 160 after 2 seconds.
							final float oY = 800.0f;
							final org.andengine.c.e.e spr = new org.andengine.c.e.e(oX, oY,
									level.gameManager.balloonTexture,
									level.vertexBufferManager);
							spr.J();
							if (level.gameManager.balloonSound != null) {
								level.gameManager.balloonSound.e();
							}
							final float time = 2.0f;
							final l pma = new l(time, spr.A(), A() + 160.0f,
									new BalloonAction(this, spr));
							spr.a(pma);

							// squish and stretch
							final p p = new p(
									new o(1.0f, 0.95f, 1.05f),
									new o(1.0f, 1.05f, 0.95f));
							spr.a(new org.andengine.c.a.i(p));

							level.c(spr);

						}
					}
				}

				// This is counted for every hit block, including ones that spawn nothing.
				++level.collectCount;
				body.setActive(true);

				if (!level.gameManager.skipHiddenCheck) {
					level.prefs.getBoolean("hiddenFound", false);
				}

				if (level.editing) {
					a();
				}
			}
		}
	}
}
