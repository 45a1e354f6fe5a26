package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import com.dalnera.entity.Block;
import com.dalnera.entity.item.CoinSprite;
import org.andengine.c.a.l;
import org.andengine.c.a.o;
import org.andengine.c.a.p;
import org.andengine.d.b.i;

/**
 * block sitting on the map
 * hit from below → spawn item named by the tile's second property
 *
 * coin → a coin per hit until a 3-second timer runs out, then one last coin
 * star/diamond → collectable item
 * mush → mushroom with a physics body (small player) or upgrade item (bigger player)
 * baloon → balloon the player can ride
 * no property → breaks if player is big, else just bumps
 */
final class PickupBlock extends Block {
    /**
     * Once true, the block is never stationary in the update test, so it never reacts again.
     */
    private boolean hit = false;
    /**
     * Only ClearFlagCallback clears this. While it is true, every hit pays a coin.
     */
    boolean firstCoin = true;
    /**
     * Makes sure the final coin is paid only once.
     */
    private boolean coinSpawned = false;
	
    /**
     * Field initializers run after super(...) returns, so this holds the resting height set by the
     * Block constructor. Bumps are judged against it by exact float equality.
     */
    private float startY = A();

    final GameLevel level;
    // tile of this block and its position in the level's block grid
    final org.andengine.d.b.d_2 tile;
    final int row;
    final int col;

	PickupBlock(final GameLevel gameLevel, final float pX, final float pY, final org.andengine.opengl.c.c.c_2 pTiledTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager, org.andengine.d.a.a.e pPhysicsWorld, final FixtureDef pFixtureDef, final org.andengine.d.b.d_2 tile_, final int row_, final int col_) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager, pPhysicsWorld, pFixtureDef);
		level = gameLevel;
		tile = tile_;
		row = row_;
		col = col_;
    }

    /**
     * Runs on every update. A hit is handled only while level.blockHitAllowed is true.
     */
    @Override
    public final void update() {
        // no hit while the block is outside the camera
        final boolean tile_used = this.a(level.scene);

        if (!tile_used && level.blockHitAllowed) {
            // block must be at its resting position (no ongoing bump animation)
            final boolean mStationary = (level.player.power > 0 && !this.hit && this.A() == this.startY) || (level.player.power == 0 && !this.hit && this.A() == this.startY);
            // player must be directly below, moving upward, and close enough horizontally
            if ((mStationary && this.level.player.a(this) && this.level.player.body.getLinearVelocity().b >= 0.0f && this.level.player.A() < this.A() && Math.abs(this.level.player.z() - this.z()) < this.B() / 2.0f) && !this.level.player.dead) {
                // The name of entry 1 selects the pickup. Size 1 is a plain block. Size 0 also
                // takes the plain break or bump path, but never sets hit.
                final i<org.andengine.d.b.g> mProperties = this.tile.e;
                // This is cleared before any effect, so no block, this one included, handles
                // another hit until the flag is set true again.
                this.level.blockHitAllowed = false;
                // big player hitting a plain block (no property) → no further hits
                if (this.level.player.power > 0 && mProperties.size() == 1) {
                    this.hit = true;
                }
                // block has at least one tile property → spawn pickup
                if (mProperties.size() > 1) {
                    // An unknown name in entry 1 plays the bump sound and marks the block used
                    // without spawning anything.
                    if (mProperties.get(1).a.equals("coin")) {
                        // --- coin block: a coin per hit until firstCoin is cleared ---
                        if (this.firstCoin) {
                            // bump sound, coin, score
                            if (this.level.gameManager.bumpSound != null) {
                                this.level.gameManager.bumpSound.e();
                            }
                            level.coinCount++;
                            this.level.updateCoins();
                            // The coin sound follows the bump sound by 0.1 s.
                            this.a(new org.andengine.b.b.b.b_2(0.1f, new CoinSoundCallback(this)));
                            // The coin's y is the block top plus 20 plus half of coinTexture.c():
                            // with A() = 300 and D() = 64 that is 352 plus that half.
                            this.level.c(new CoinSprite(this.z(), this.A() + this.D() / 2.0f + 20.0f + this.level.gameManager.coinTexture.c() / 2.0f, this.level.gameManager.coinTexture, this.level.vertexBufferManager));
                            this.level.addScore(50);
                        }
                        else {
                            // timer ran out: show the used frame, no further hits,
                            // and give one last coin
                            frameIndex = (this.blockType + 1) * 3 - 2;
                            // The frameIndex above equals blockType * 3 + 1, the same used frame
                            // as one-shot blocks; blockType 2 gives 7.
                            this.hit = true;

                            // Even after the coin run ends, the code after this still bumps the
                            // block and starts another ClearFlagCallback timer.
                            if (!this.coinSpawned) {
                                level.coinCount++;
                                this.level.updateCoins();
                                if (this.level.gameManager.bumpSound != null) {
                                    this.level.gameManager.bumpSound.e();
                                }

                                this.a(new org.andengine.b.b.b.b_2(0.1f, new ScoreSoundCallback(this)));
                                this.level.c(new CoinSprite(this.z(), this.A() + this.D() / 2.0f + 20.0f + this.level.gameManager.coinTexture.c() / 2.0f, this.level.gameManager.coinTexture, this.level.vertexBufferManager));
                                this.level.addScore(50);
                                this.coinSpawned = true;
                            }
                        }
                    }
                    else {
                        // non-coin pickup (star, diamond, mush, baloon)
                        if (this.level.gameManager.bumpSound != null) {
                            this.level.gameManager.bumpSound.e();
                        }
                        if (mProperties.get(1).a.equals("star")) {
                            // star sprite pops out the top of the block
                            if (this.level.gameManager.itemSound != null) {
                                this.level.gameManager.itemSound.e();
                            }
                            // The star starts 1 right of and 11 above the block's centre and goes
                            // on itemLayer. The diamond goes on the level itself.
                            final float x = this.z() + 1.0f;
                            final float y = this.A() + 11.0f;
                            final FixtureDef mStarFixture = org.andengine.d.a.a.d_2.a(0.0f, 1.0f, 0.0f, false, (short) 4, (short) 129);
                            final StarPickup star = new StarPickup(this, x, y, this.level.gameManager.starTexture, this.level.vertexBufferManager);
                            this.level.itemLayer.c(star);
                        }
                        else if (mProperties.get(1).a.equals("diamond")) {
                            // diamond sprite above the block
                            if (this.level.gameManager.itemSound != null) {
                                this.level.gameManager.itemSound.e();
                            }
                            final float x = this.z() + 1.0f;
                            final float y = this.A() + this.D() / 2.0f + 20.0f;
                            final FixtureDef mBaloonFixture = org.andengine.d.a.a.d_2.a(0.0f, 0.6f, 0.0f, false, (short) 4, (short) 129);
                            final DiamondPickup mDiamond = new DiamondPickup(this, x, y, this.level.gameManager.diamondTexture, this.level.vertexBufferManager);
                            this.level.c(mDiamond);
                        }
                        else if (mProperties.get(1).a.equals("mush")) {
                            if (this.level.gameManager.mushroomSound != null) {
                                this.level.gameManager.mushroomSound.e();
                            }
                            // Only power 0 gets a body in physicsWorld. Any other power, negative
                            // included, gets the upgrade item.
                            if (this.level.player.power == 0) {
                                // small player: mushroom with a physics body
                                float x = this.z();
                                float y = this.A() + 10.0f;
                                org.andengine.opengl.c.c.b_2 texture = this.level.gameManager.mushroomTexture;
                                org.andengine.opengl.d.e vbo = this.level.vertexBufferManager;
                                org.andengine.d.a.a.e world = this.level.physicsWorld;
                                FixtureDef fixture = org.andengine.d.a.a.d_2.a(0.0f, 0.0f, 0.0f, false, (short) 4, (short) 129);
                                MushroomPickup mushroom = new MushroomPickup(this, x, y, texture, vbo, world, fixture);
                                this.level.itemLayer.c(mushroom);
                            }
                            else {
                                // bigger player: upgrade item instead
                                float x = this.z();
                                float y = 11.0f + this.A();
                                org.andengine.opengl.c.c.c_2 texture = this.level.gameManager.upgradeTexture;
                                org.andengine.opengl.d.e vbo = this.level.vertexBufferManager;
                                PlayerMushroomPickup upgrade = new PlayerMushroomPickup(this, x, y, texture, vbo);
                                this.level.itemLayer.c(upgrade);
                            }
                        }
                        else if (mProperties.get(1).a.equals("baloon")) {
                            // balloon block → sprite moves up to the block
                            float x = this.z();
                            org.andengine.opengl.c.c.b_2 texture = this.level.gameManager.balloonTexture;
                            org.andengine.opengl.d.e vbo = this.level.vertexBufferManager;
                            // The balloon starts at y 800 and is attached to the level, not to
                            // itemLayer.
                            org.andengine.c.e.e balloon = new org.andengine.c.e.e(x, 800.0f, texture, vbo);
                            balloon.J();
                            if (this.level.gameManager.balloonSound != null) {
                                this.level.gameManager.balloonSound.e();
                            }
                            float fromY = balloon.A();
                            // The move takes 2 s, from the balloon's current y to 160 above the
                            // block's centre: a block at 300 gives 460.
                            float toY = this.A() + 160.0f;
                            // 2-second move, then the listener starts watching for the player
                            balloon.a(new l(2.0f, fromY, toY, new BalloonSpawner(this, balloon)));
                            // pulsing scale animation
                            p pulse = new p(new org.andengine.c.a.h[] { new o(1.0f, 0.95f, 1.05f), new o(1.0f, 1.05f, 0.95f) });
                            org.andengine.c.a.i loop = new org.andengine.c.a.i(pulse);
                            balloon.a(loop);
                            level.c(balloon);
                        }
                    }
                }
                // after handling pickup, update the block itself
                if (mProperties.size() > 1) {
                    if (mProperties.get(1).a.equals("coin")) {
                        // Coin blocks keep hit false, so they stay hittable. Every coin hit starts
                        // its own 3-second timer; the first to fire clears firstCoin, and later
                        // ones clear it again with no further effect.
                        this.bump(false);
                        // after 3 seconds the next hit gives the last coin
                        this.a(new org.andengine.b.b.b.b_2(3.0f, new ClearFlagCallback(this)));
                    }
                    else {
                        // one-shot block → mark as used permanently
                        this.hit = true;
                        this.bump(false);
                        // blockType 2 gives frame 7. Coin blocks reach the same frame when their
                        // run ends.
                        frameIndex = this.blockType * 3 + 1;
                    }
                }
                else if (this.level.player.power > 0) {
                    // big player, plain block → break it apart
                    this.level.blocksBroken++;
                    this.level.addScore(10);
                    this.bump(true);
                    if (this.level.gameManager.breakSound != null) {
                        this.level.gameManager.breakSound.e();
                    }
                    this.level.spawnDebris(this.z(), this.A(), this.blockType);
                    this.level.destroyBlock(this, false);
                    // static "enemy_obstacle" body above the broken block
                    // when that grid cell has no block
                    if (this.row > 1) {
                        // The outer row > 1 check keeps row - 2 a valid index. Only an empty cell
                        // gets the obstacle.
                        if (this.level.blockGrid[this.row - 2][this.col] == null) {
                            // The obstacle is 64 by 32, centred B()/2 + 16 above the block's
                            // centre: A() = 200 and B() = 64 put it at y 248.
                            org.andengine.d.a.a.d_2.a(this.level.physicsWorld, this.z(), this.A() + this.B() / 2.0f + 16.0f, 64.0f, 32.0f, BodyDef.BodyType.StaticBody, GameLevel.obstacleFixtureDef).setUserData("enemy_obstacle");
                        }
                    }
                }
                else {
                    // small player, plain block → just bump
                    if (this.level.gameManager.bumpSound != null) {
                        this.level.gameManager.bumpSound.e();
                    }
                    // Nothing spawns, hit stays false, and the block can be hit again once it is
                    // back at startY.
                    this.bump(false);
                }
            }
        }
    }
}
