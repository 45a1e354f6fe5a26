/*
 * Tests for the platformer's level rules: blocks and the items they release, pickups and their
 * scores, hidden blocks, balloons, falling platforms, the timer, enemies, and finishing a level.
 * Each test opens GameActivity, clears the saved "levels" progress, chooses a level through
 * ProgressManager and reads the resulting GameLevel from the GameManager singleton. The singleton
 * also holds the sounds and textures that the assertions compare against. The player's body is
 * made kinematic, so a test moves it with stand and then calls a_ on the level, singly or in 0.05
 * s steps through run. Sprites are found by walking the scene's child tree with all and one.
 */
package com.dalnera.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.dalnera.GameActivity;
import com.dalnera.entity.GameSprite;
import com.dalnera.manager.GameManager;
import com.dalnera.manager.ProgressManager;

import jalnobex.laser.ScreenTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The platformer's level rules, on levels built by GameLevel from their assets and run frame by frame. */
@RunWith(RobolectricTestRunner.class)
public class GameLevelTest extends ScreenTests {
	/**
	 * The singleton outlives each test method, so a test reads its scene and sounds again after
	 * every open.
	 */
	private final GameManager gm = GameManager.getInstance();
	private GameLevel level;

	/** Opens the game and, through the loading scene, level n; the player (whose controls the game lacks) is kept where a test puts it. */
	private GameLevel open(final int n) {
		open(GameActivity.class, null);
		// Clearing the saved progress makes unlocks and stored ratings start empty for each level
		// opened.
		gm.activity.getSharedPreferences("levels", 0).edit().clear().commit();
		ProgressManager.getInstance().setLevel(gm.scene.sceneId, n);
		// After this call gm.scene holds the chosen GameLevel, which the next line casts.
		gm.scene.a_(0.2f);
		level = (GameLevel) gm.scene;
		// As a kinematic body the player is not moved by gravity or contacts, so it stays where
		// stand puts it.
		level.player.body.setType(BodyDef.BodyType.KinematicBody);
		return level;
	}

	private void run(final float seconds) {
		// The 1e-4 slack stops float rounding from adding a step: run(0.3f) makes six calls of
		// 0.05, not seven.
		for (float t = 0; t < seconds - 1e-4f; t += 0.05f) {
			level.a_(0.05f);
		}
	}

	/** Puts the player's centre at (x, y) moving up at vy m/s, and runs a moment. */
	private void stand(final float x, final float y, final float vy) {
		// Positions are in pixels and the body works in physics units of 32 px each: x 320 becomes
		// 10.
		level.player.body.setTransform(x / 32, y / 32, 0);
		level.player.body.setLinearVelocity(0, vy);
		level.a_(0.001f);
	}

	private void hitFromBelow(final GameSprite block) {
		// The player is placed moving down first and then, at the same spot, moving up at 5, so
		// contact with the block happens while rising; the velocity is zeroed afterwards.
		stand(block.z(), block.A() - 60, -1);
		stand(block.z(), block.A() - 60, 5);
		level.player.body.setLinearVelocity(0, 0);
	}

	/** Hits the block from below, lets its one item come out, and has the player stand on it twice, dy above it. */
	private void collect(final GameSprite block, final float seconds, final Class<? extends org.andengine.c.a_2> item, final float dy) {
		hitFromBelow(block);
		run(seconds);
		final org.andengine.c.a_2 it = one(item);
		stand(it.z(), it.A() + dy, 0);
		stand(it.z(), it.A() + dy, 0);
	}

	@SuppressWarnings("unchecked")
	private <T> ArrayList<T> all(final Class<T> type, final org.andengine.c.a_2 parent) {
		final ArrayList<T> found = new ArrayList<T>();
		for (int i = 0; i < parent.getChildCount(); i++) {
			final org.andengine.c.a_2 child = parent.getChildByIndex(i);
			if (type.isInstance(child)) {
				found.add((T) child);
			}
			found.addAll(all(type, child));
		}
		return found;
	}

	private <T> T one(final Class<T> type) {
		final ArrayList<T> found = all(type, level);
		// Fails with the type's simple name unless exactly one match exists.
		assertEquals(type.getSimpleName(), 1, found.size());
		return found.get(0);
	}

	/** The first PickupBlock whose item is the given one (null: a plain block). */
	private PickupBlock block(final String item) {
		for (final PickupBlock b : all(PickupBlock.class, level)) {
			// A single entry means a plain block; otherwise the entry at index 1 must equal item.
			// The method throws when no block matches.
			if (item == null ? b.tile.e.size() == 1 : b.tile.e.size() > 1 && b.tile.e.get(1).a.equals(item)) {
				return b;
			}
		}
		throw new AssertionError(item);
	}

	@Test
	public void coinBlockPaysACoinEachHitUntilItsTimerThenALastOne() {
		open(1);
		final PickupBlock b = block("coin");
		final int coinSounds = gm.coinSound.getPlayCount();
		hitFromBelow(b);
		// Each hit pays one coin worth 50 points and shows one coin sprite.
		assertEquals(1, level.coinCount);
		assertEquals(50, level.score);
		assertEquals(1, all(com.dalnera.entity.item.CoinSprite.class, level).size());
		run(0.3f);
		// The coin sound plays only after 0.3 s more, not on the hit itself.
		assertEquals(coinSounds + 1, gm.coinSound.getPlayCount());
		hitFromBelow(b);
		assertEquals(2, level.coinCount);
		// After the block's timer has run out, one more hit still pays a third coin, for 150
		// points.
		run(3.0f);
		hitFromBelow(b);
		assertEquals(3, level.coinCount);
		assertEquals(150, level.score);
		run(0.3f);
		assertEquals(b.blockType * 3 + 1, b.aM);
		hitFromBelow(b);
		// After that last coin the block pays nothing more.
		assertEquals(3, level.coinCount);
	}

	@Test
	public void blockItemsFollowTheirNameAndThePlayersPower() {
		open(1);
		hitFromBelow(block("star"));
		assertEquals(1, all(StarPickup.class, level.itemLayer).size());
		run(0.3f);
		hitFromBelow(block("diamond"));
		assertEquals(1, all(DiamondPickup.class, level).size());
		// Level 3 is opened twice so the mushroom block is hit once by a small player and once by
		// a powered one.
		open(3);
		final PickupBlock mush = block("mush");
		hitFromBelow(mush);
		assertEquals(1, all(MushroomPickup.class, level.itemLayer).size());
		open(3);
		level.player.setPower(1);
		hitFromBelow(block("mush"));
		assertEquals(1, all(PlayerMushroomPickup.class, level.itemLayer).size());
		// With power 1 the block gives the player-mushroom item and no plain mushroom.
		assertEquals(0, all(MushroomPickup.class, level).size());
	}

	@Test
	public void plainBlockBreaksForABigPlayerAndBumpsForASmallOne() {
		open(1);
		final PickupBlock small = block(null);
		hitFromBelow(small);
		// A small player only bumps the block: no points, and the block stays in the level.
		assertEquals(0, level.score);
		assertSame(level, small.getParent());
		run(0.3f);
		level.player.setPower(1);
		hitFromBelow(small);
		// A powered player breaks it for 10 points, removes it from the scene and the block grid,
		// deactivates its body, and leaves four debris sprites.
		assertEquals(10, level.score);
		assertNull(small.getParent());
		assertNull(level.blockGrid[small.row][small.col]);
		assertFalse(small.body.isActive());
		assertEquals(4, all(org.andengine.c.e.f.class, level).stream().filter(s -> s.getTextureRegion() == gm.debrisTexture).count());
	}

	@Test
	public void altAndHiddenBlocksReleaseTheirItemOnce() {
		open(2);
		// Index 1 is the second alternate block on level 2, the one holding a coin.
		final PickupBlockAlt alt = all(PickupBlockAlt.class, level).get(1);
		assertEquals("coin", alt.body.e.get(0).a);
		hitFromBelow(alt);
		assertEquals(1, level.coinCount);
		assertEquals(alt.ac() - 1, alt.aM);
		run(0.3f);
		hitFromBelow(alt);
		// The second hit pays nothing more.
		assertEquals(1, level.coinCount);

		final CollectibleSprite hidden = one(CollectibleSprite.class);
		assertFalse(hidden.isVisible());
		// a balloon comes out even when the coin sound could not be read
		final org.andengine.a.c.b coin = gm.coinSound;
		gm.coinSound = null;
		// The hidden block is struck from 50 px away, first moving down and then moving up, the
		// same pattern as hitFromBelow.
		stand(hidden.z(), hidden.A() - 50, -1);
		stand(hidden.z(), hidden.A() - 50, 5);
		gm.coinSound = coin;
		assertTrue(hidden.isVisible());
		assertTrue(hidden.body.isActive());
		// Once shown, the hidden block sits in the block grid one row and one column past its own
		// row and col.
		assertSame(hidden, level.blockGrid[hidden.row + 1][hidden.col + 1]);
		assertEquals(1, all(org.andengine.c.e.e.class, level).stream().filter(s -> s.getTextureRegion() == gm.balloonTexture).count());
	}

	@Test
	public void pickupsPayOnceEach() {
		open(1);
		collect(block("star"), 0.6f, StarPickup.class, 0);
		// The star gives 250 points and star power; the diamond brings the score to 600, so it
		// adds 350.
		assertEquals(250, level.score);
		assertTrue(level.player.starPower);
		collect(block("diamond"), 0.3f, DiamondPickup.class, 0);
		assertEquals(600, level.score);
		level.player.setPower(1);
		// The alternate block's mushroom is stood on 5 px off, and for a player already at power 1
		// it raises the power to 2 for 100 points, bringing the score to 700.
		collect(all(PickupBlockAlt.class, level).get(0), 0.6f, PlayerMushroomPickupAlt.class, 5);
		assertEquals(2, level.player.power);
		assertEquals(2, level.player.aM);
		assertEquals(700, level.score);
		beatBoss();
		// The result screen counts one of each item collected.
		assertTrue(all(org.andengine.c.f.b_2.class, level.resultScreen).get(0).getText().toString().contains("Stars 1\nDiamonds 1\nMushrooms 1\n"));

		open(3);
		collect(block("mush"), 0.6f, MushroomPickup.class, 0);
		assertEquals(1, level.player.power);
		// A plain mushroom taken by a small player gives power 1 and 100 points.
		assertEquals(100, level.score);
	}

	@Test
	public void hiddenBlockItemsCountForTheResult() {
		open(1);
		collect(one(CollectibleSprite.class), 0.3f, DiamondSpawnAction.class, 0);
		assertEquals(1, level.diamondCount);
		open(3);
		collect(one(CollectibleSprite.class), 0.6f, StarSpawnAction.class, 0);
		assertEquals(1, level.starCount);
		open(4);
		collect(one(CollectibleSprite.class), 0.6f, MushroomSpawnAction.class, 0);
		assertEquals(1, level.mushroomCount);
		open(4);
		level.player.setPower(1);
		// For a powered player the hidden block gives the hit-action mushroom, and it still counts
		// as one mushroom.
		collect(one(CollectibleSprite.class), 0.6f, MushroomHitAction.class, 5);
		assertEquals(1, level.mushroomCount);
	}

	@Test
	public void balloonRisesToItsBlockThenCarriesThePlayerUp() {
		open(3);
		final PickupBlock b = block("baloon");
		hitFromBelow(b);
		run(2.1f);
		final org.andengine.c.e.e balloon = all(org.andengine.c.e.e.class, level).stream()
				.filter(s -> s.getTextureRegion() == gm.balloonTexture).findFirst().get();
		// After 2.1 s the balloon settles 160 past its block's A() value.
		assertEquals(b.A() + 160, balloon.A(), 0.01f);
		stand(balloon.z(), balloon.A(), 0);
		run(1.0f);
		assertTrue(balloon.A() > b.A() + 160);
		// Standing on it for 1 s carries both further: the balloon moves past that point, and the
		// player stays between it and the block's point.
		assertTrue(level.player.A() < balloon.A() && level.player.A() > b.A() + 160);
	}

	@Test
	public void dropBodyFallsAndObstacleShakesUnderThePlayer() {
		open(1);
		final ObstacleTriggerSprite obstacle = one(ObstacleTriggerSprite.class);
		final float restY = obstacle.body.getPosition().b;
		// Standing 44 px off the obstacle, moving down, triggers it within 0.1 s and moves its
		// body.
		stand(obstacle.z(), obstacle.A() + 44, -1);
		level.player.body.setLinearVelocity(0, 0);
		run(0.1f);
		assertTrue(obstacle.triggered);
		assertNotEquals(restY, obstacle.body.getPosition().b, 1e-4f);
		run(0.4f);
		// 0.4 s later the obstacle is back at its rest position and no longer triggered.
		assertEquals(restY, obstacle.body.getPosition().b, 1e-4f);
		assertFalse(obstacle.triggered);

		// The player falls as in the game; the platform falls freely with it, about 140 px in its 0.95 s.
		level.player.body.setType(BodyDef.BodyType.DynamicBody);
		final DropBody drop = one(DropBody.class);
		final float dropY = drop.A();
		stand(drop.z(), drop.A() + 44, 0);
		run(0.1f);
		// The platform becomes dynamic 0.1 s after the player lands, then drops more than 130 px
		// over the next 0.9 s, with the player still touching it.
		assertEquals(BodyDef.BodyType.DynamicBody, drop.body.getType());
		run(0.9f);
		assertTrue(dropY - drop.A() > 130);
		assertTrue(level.player.a(drop));
	}

	@Test
	public void hurryUpWarnsOnceAtFiftyAndTimeUpEndsTheLevel() {
		open(1);
		final int warnings = gm.hurryUpSound.getPlayCount();
		// With 51 s left, 2 s of frames show 50, play the warning once and add one "Hurry up!"
		// text to the HUD.
		level.hurryTimeLeft = 51;
		run(2.0f);
		assertEquals("Time\n50", level.timerText.getText().toString());
		assertEquals(warnings + 1, gm.hurryUpSound.getPlayCount());
		assertEquals(1, all(org.andengine.c.f.b_2.class, level.hud).stream().filter(t -> t.getText().toString().equals("Hurry up!")).count());
		run(1.0f);
		// A further second plays no second warning.
		assertEquals(warnings + 1, gm.hurryUpSound.getPlayCount());
		level.hurryTimeLeft = 0;
		run(1.0f);
		// At zero time the level ends with the player dead, and after 2.1 s more the level select
		// opens.
		assertTrue(level.finished);
		assertTrue(level.player.dead);
		run(2.1f);
		assertTrue(gm.scene instanceof LevelSelectScene);
	}

	@Test
	public void enemiesSpawnTheirSpritesAndShotsKnockThemOut() {
		open(1);
		final Boss boss = one(Boss.class);
		// The player is held 400 px left of the boss, out of its reach, while the boss and flyer
		// act.
		stand(boss.z() - 400, 600, 0);
		run(2.7f);
		final BossShot hit = one(BossShot.class);
		// The boss shot appears 2.7 s in, 40 below the boss's A() value.
		assertEquals(boss.A() - 40, hit.A(), 0.01f);
		run(0.3f);
		final GameSprite shot = new GameSprite(hit.z(), hit.A(), gm.enemyTexture, gm.vertexBufferManager,
				level.physicsWorld, BodyDef.BodyType.KinematicBody, GameLevel.enemyFixtureDef);
		// A sprite with the enemy fixture placed on the shot removes the shot and deactivates the
		// new sprite's body.
		level.sprites.add(shot);
		level.a_(0.001f);
		assertTrue(hit.removed);
		assertFalse(shot.body.isActive());

		final Flyer flyer = one(Flyer.class);
		stand(flyer.z(), 300, 0);
		run(2.9f);
		// The flyer drops one item within 2.9 s.
		assertEquals(1, all(FlyerDrop.class, level).size());
	}

	@Test
	public void enemyTouchCostsABigPlayerItsPowerAndASmallOneTheLevel() {
		open(1);
		final Boss boss = one(Boss.class);
		level.player.setPower(1);
		stand(boss.z(), boss.A(), 0);
		// A touch costs a powered player its power and nothing more; a second touch at once does
		// not end the level.
		assertEquals(0, level.player.power);
		stand(boss.z(), boss.A(), 0);
		assertFalse(level.finished);
		stand(boss.z() - 300, boss.A(), 0);
		stand(boss.z(), boss.A() + 50, -3);
		// Landing on the boss from 50 px above, moving down at 3, throws the player up at 8 m/s
		// without ending the level.
		assertEquals(8.0f, level.player.body.getLinearVelocity().b, 0.01f);
		assertFalse(level.finished);
		stand(boss.z() - 300, boss.A(), 0);
		stand(boss.z(), boss.A(), 0);
		// A touch from the side by a small player ends the level with the player dead.
		assertTrue(level.finished);
		assertTrue(level.player.dead);
	}

	private void beatBoss() {
		final Boss boss = one(Boss.class);
		stand(boss.z() - 400, 600, 0);
		// Three enemy-fixture sprites placed on the boss, each followed by one a_ call, complete
		// the level.
		for (int i = 0; i < 3; i++) {
			level.sprites.add(new GameSprite(boss.z(), boss.A(), gm.enemyTexture, gm.vertexBufferManager,
					level.physicsWorld, BodyDef.BodyType.KinematicBody, GameLevel.enemyFixtureDef));
			level.a_(0.001f);
		}
	}

	@Test
	public void beatingTheBossCompletesTheLevelAndOpensTheNext() {
		open(1);
		level.bullets = 7;
		level.player.multiplier = 3;
		beatBoss();
		assertTrue(level.completed);
		// 7 bullets at 1000 each plus a multiplier of 3 at 500 each gives 7000 + 1500 = 8500.
		assertEquals(7000 + 1500, level.score);
		assertSame(level, level.resultScreen.getParent());
		final SharedPreferences sp = gm.activity.getSharedPreferences("levels", 0);
		assertTrue(sp.getBoolean("world_unlocked1", false));
		// Completing world 0's level unlocks world 1, stores "1,3;" as its points and saves the 7
		// bullets.
		assertEquals("1,3;", sp.getString("points0", ""));
		assertEquals(7, sp.getInt("bullets", 0));
		// A touch down (0) and then up (1) on the result screen opens the level select.
		level.onSceneTouchEvent(new org.andengine.e.b.a_2(0, level.resultScreen.getSceneX(), level.resultScreen.getSceneY()));
		level.onSceneTouchEvent(new org.andengine.e.b.a_2(1, level.resultScreen.getSceneX(), level.resultScreen.getSceneY()));
		final LevelSelectScene select = (LevelSelectScene) gm.scene;
		assertEquals(2, select.pageAnchors.length);
		final ArrayList<LevelButton> buttons = all(LevelButton.class, select.buttonLayer);
		assertNotEquals(2, buttons.get(1).aM);
		assertEquals(2, buttons.get(2).aM);
		assertEquals(2, all(org.andengine.c.e.f.class, select.buttonLayer).stream()
				.filter(s -> s.getTextureRegion() == gm.ratingTexture).findFirst().get().aM);
	}

	@Test
	public void aReplayKeepsTheBestRating() {
		open(1);
		beatBoss();
		// The same level is reopened through the loading scene without clearing the saved
		// progress.
		ProgressManager.getInstance().setLevel(gm.scene.sceneId, 1);
		gm.scene.a_(0.2f);
		level = (GameLevel) gm.scene;
		// The replay finishes with 50 s left, and the stored points entry must stay "1,3;".
		level.hurryTimeLeft = 50;
		beatBoss();
		assertEquals("1,3;", gm.activity.getSharedPreferences("levels", 0).getString("points0", ""));
	}
}
