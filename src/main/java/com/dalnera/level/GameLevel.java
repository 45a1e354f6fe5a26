package com.dalnera.level;

import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.view.KeyEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.entity.GameSprite;
import com.dalnera.entity.MovePath;
import com.dalnera.manager.GameManager;
import com.dalnera.manager.ProgressManager;
import com.dalnera.scene.BaseScene;
import com.dalnera.scene.ResultScreen;
import com.dalnera.sprite.Player;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * A level, built from its asset level/N.txt: one entity a line, "kind col row" and its words, in 32 px cells counted
 * from the top left ("size cols rows" and "time seconds" come first). Kinds: player; block TYPE [ITEM] (PickupBlock);
 * alt [ITEM] (PickupBlockAlt); hidden [ITEM] (CollectibleSprite); drop [TOCOL] (DropBody); obstacle
 * (ObstacleTriggerSprite); flyer TOCOL (Flyer); boss LIVES (Boss, whose defeat completes the level).
 * Each frame, after the engine's step, it runs every sprite's rule.
 */
public final class GameLevel extends BaseScene {
	static final FixtureDef obstacleFixtureDef = org.andengine.d.a.a.d_2.a(0.0f, 0.0f, 0.5f, false, (short) 1, (short) -1);
	static final FixtureDef enemyFixtureDef = org.andengine.d.a.a.d_2.a(1.0f, 0.0f, 0.0f, false, (short) 2, (short) 1);
	private static final FixtureDef playerFixtureDef = org.andengine.d.a.a.d_2.a(1.0f, 0.0f, 0.2f, false, (short) 8, (short) -1);

	/** How a touch between the player and an enemy turned out. */
	enum Mode {
		/** no touch */
		REGULAR,
		/** the player has the right of way: it came down on top, or has star power */
		PRIORITY_RIGHT,
		/** the enemy blocks the player, whom it hurts as the touch starts */
		PRIORITY_BLOCKED
	}

	/** The level's number, from 1. */
	final int levelIndex;
	/** The camera, which follows the player. */
	final org.andengine.b.a.a_2 scene = gameManager.camera;
	final SharedPreferences prefs = activity.getSharedPreferences("levels", 0);
	final org.andengine.d.a.a.e physicsWorld = new org.andengine.d.a.a.e(new Vector2(0, -SensorManager.GRAVITY_EARTH));
	final org.andengine.c.a_2 itemLayer = new org.andengine.c.a_2();
	final Hud hud = new Hud();
	/** The player's shots. */
	final ArrayList<GameSprite> sprites = new ArrayList<GameSprite>();
	final ResultScreen resultScreen = new ResultScreen(vertexBufferManager);
	Player player;
	/** The blocks by cell, [row][col]; a block fills two rows and two columns. */
	org.andengine.c.a_2[][] blockGrid;
	org.andengine.c.f.b_2 timerText;
	private org.andengine.c.f.b_2 scoreText;
	private org.andengine.c.f.b_2 coinText;
	/** The images of a balloon ride: string, grip and seat. */
	org.andengine.opengl.c.c.b_2 rideTarget;
	org.andengine.opengl.c.c.b_2 rideOrigin;
	org.andengine.opengl.c.c.b_2 rideControl;
	/** Cleared by a block that takes a hit; set again once the player falls. */
	boolean blockHitAllowed = true;
	boolean editing;
	boolean paused;
	boolean completed;
	boolean finished;
	boolean dropEnabled;
	int score;
	int coinCount;
	int starCount;
	int diamondCount;
	int mushroomCount;
	int blocksBroken;
	int collectCount;
	int bullets;
	int hurryTimeLeft;

	public GameLevel(final int level) {
		levelIndex = level;
	}

	@Override
	public void load() {
		gameManager.loadLevelResources();
		rideTarget = gameManager.texture("gfx/game/ride_string.png");
		rideOrigin = gameManager.texture("gfx/game/ride_grip.png");
		rideControl = gameManager.texture("gfx/game/ride_seat.png");
		bullets = prefs.getInt("bullets", 0);
		a(physicsWorld);
		c(itemLayer);
		try (BufferedReader in = new BufferedReader(new InputStreamReader(activity.getAssets().open("level/" + levelIndex + ".txt")))) {
			build(in);
		} catch (final IOException e) {
			throw new IllegalStateException(e);
		}
		c(player);
		scoreText = new org.andengine.c.f.b_2(150.0f, 680.0f, gameManager.mainFont, "0", vertexBufferManager);
		coinText = new org.andengine.c.f.b_2(450.0f, 680.0f, gameManager.mainFont, "0", vertexBufferManager);
		timerText = new org.andengine.c.f.b_2(1050.0f, 660.0f, gameManager.mainFont, "", vertexBufferManager);
		hud.c(scoreText);
		hud.c(coinText);
		hud.c(timerText);
		c(hud);
		a(new org.andengine.b.b.b.b_2(1.0f, true, new HurryUpTimer(this)));
		dropEnabled = true;
	}

	private void build(final BufferedReader in) throws IOException {
		final GameManager gm = gameManager;
		final org.andengine.opengl.d.e vbo = vertexBufferManager;
		int rows = 0;
		int platforms = 0;
		for (String line; (line = in.readLine()) != null;) {
			final String[] w = line.trim().split("\\s+");
			if (w[0].isEmpty() || w[0].startsWith("#")) {
				continue;
			} else if (w[0].equals("size")) {
				rows = Integer.parseInt(w[2]);
				blockGrid = new org.andengine.c.a_2[rows][Integer.parseInt(w[1])];
				continue;
			} else if (w[0].equals("time")) {
				hurryTimeLeft = Integer.parseInt(w[1]);
				continue;
			}
			final int col = Integer.parseInt(w[1]);
			final int row = Integer.parseInt(w[2]);
			final float left = col * 32.0f;
			final float top = (rows - row) * 32.0f;
			final org.andengine.d.b.d_2 tile = new org.andengine.d.b.d_2();
			for (int i = 3; i < w.length; i++) {
				tile.e.add(new org.andengine.d.b.g(w[i]));
			}
			if (w[0].equals("player")) {
				player = new Player(left + gm.playerTexture.b() / 2, top - gm.playerTexture.c() / 2, gm.playerTexture, vbo,
						physicsWorld, playerFixtureDef);
			} else if (w[0].equals("block")) {
				final PickupBlock block = new PickupBlock(this, left + 32.0f, top - 32.0f, gm.blockTexture, vbo,
						physicsWorld, obstacleFixtureDef, tile, row, col);
				block.blockType = Integer.parseInt(w[3]);
				block.aM = block.frameIndex = block.blockType * 3;
				addBlock(block, row, col);
			} else if (w[0].equals("alt")) {
				final PickupBlockAlt block = new PickupBlockAlt(this, left + 32.0f, top - 32.0f, gm.blockTexture, vbo,
						physicsWorld, obstacleFixtureDef, tile);
				block.a(new long[] { 300, 300 }, null);
				addBlock(block, row, col);
			} else if (w[0].equals("hidden")) {
				// a hidden block shows, and its body counts, once the player finds it
				final CollectibleSprite block = new CollectibleSprite(this, left + 32.0f, top - 32.0f, gm.blockTexture,
						vbo, physicsWorld, obstacleFixtureDef, row, col, tile);
				block.setVisible(false);
				block.body.setActive(false);
				c(block);
			} else if (w[0].equals("drop")) {
				final float x = left + gm.platformTexture.b() / 2;
				final float y = top - gm.platformTexture.c() / 2;
				final MovePath path = w.length > 3 ? new MovePath(x, y, x + (Integer.parseInt(w[3]) - col) * 32.0f, y) : null;
				c(new DropBody(this, x, y, gm.platformTexture, vbo, physicsWorld, BodyDef.BodyType.KinematicBody,
						obstacleFixtureDef, scene, path, platforms++));
			} else if (w[0].equals("obstacle")) {
				final ObstacleTriggerSprite obstacle = new ObstacleTriggerSprite(this, left + gm.obstacleTexture.b() / 2,
						top - gm.obstacleTexture.c() / 2, gm.obstacleTexture, vbo);
				obstacle.createBody(physicsWorld, BodyDef.BodyType.KinematicBody, obstacleFixtureDef);
				c(obstacle);
			} else if (w[0].equals("flyer")) {
				final float x = left + gm.flyerTexture.b() / 2;
				final float y = top - gm.flyerTexture.c() / 2;
				c(new Flyer(this, x, y, gm.flyerTexture, vbo, physicsWorld, BodyDef.BodyType.KinematicBody,
						enemyFixtureDef, scene, new MovePath(x, y, x + (Integer.parseInt(w[3]) - col) * 32.0f, y), this));
			} else if (w[0].equals("boss")) {
				c(new Boss(this, left + gm.bossTexture.b() / 2, top - gm.bossTexture.c() / 2, gm.bossTexture,
						vbo, physicsWorld, BodyDef.BodyType.KinematicBody, enemyFixtureDef, scene,
						Integer.parseInt(w[3]), null, this, levelIndex));
			}
		}
	}

	private void addBlock(final GameSprite block, final int row, final int col) {
		blockGrid[row][col] = block;
		blockGrid[row][col + 1] = block;
		blockGrid[row + 1][col] = block;
		blockGrid[row + 1][col + 1] = block;
		c(block);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		runRules(this);
		if (player.body.getLinearVelocity().b < 0) {
			blockHitAllowed = true;
		}
		scene.setCenter(Math.max(scene.getWidth() / 2, player.z()), scene.getCenterY());
		hud.b(scene.getCenterX() - scene.getWidth() / 2);
	}

	/** Runs the rule of each sprite under the entity. */
	private static void runRules(final org.andengine.c.a_2 parent) {
		final org.andengine.c.a_2[] children = new org.andengine.c.a_2[parent.getChildCount()];
		for (int i = 0; i < children.length; i++) {
			children[i] = parent.getChildByIndex(i);
		}
		for (final org.andengine.c.a_2 child : children) {
			if (child instanceof GameSprite) {
				if (child.getParent() != null) {
					((GameSprite) child).update();
				}
			} else {
				runRules(child);
			}
		}
	}

	void addScore(final int points) {
		score += points;
		scoreText.a(String.valueOf(score));
	}

	void updateCoins() {
		coinText.a("x " + coinCount);
	}

	void resetPower() {
		player.setPower(0);
	}

	/** Four pieces of a broken block of the given type fly apart and fall out of the level. */
	void spawnDebris(final float x, final float y, final int type) {
		for (int i = 0; i < 4; i++) {
			final float dx = i % 2 == 0 ? -16.0f : 16.0f;
			final float dy = i < 2 ? 16.0f : -16.0f;
			final org.andengine.c.e.f piece = new org.andengine.c.e.f(x + dx, y + dy, gameManager.debrisTexture,
					vertexBufferManager);
			piece.aM = type;
			piece.a(new org.andengine.c.a.k(x + dx, x + dx * 4.0f, null));
			piece.a(new org.andengine.c.a.l(1.0f, y + dy, y - scene.getHeight(), new org.andengine.c.a.h.a_2() {
				@Override
				public void a(final Object pItem) {
				}

				@Override
				public void a(final org.andengine.g.g.g pModifier, final Object pItem) {
					piece.J();
				}
			}));
			c(piece);
		}
	}

	/** Takes a block out of its cells and the physics world; one not kept visible leaves the level. */
	void destroyBlock(final GameSprite block, final boolean visible) {
		for (final org.andengine.c.a_2[] cells : blockGrid) {
			for (int i = 0; i < cells.length; i++) {
				if (cells[i] == block) {
					cells[i] = null;
				}
			}
		}
		block.body.setActive(false);
		physicsWorld.destroyBody(block.body);
		block.setVisible(visible);
		if (!visible) {
			block.J();
		}
	}

	/** Puts a found block in its place, shown or not. */
	void placeBlock(final GameSprite block, final boolean visible) {
		block.setVisible(visible);
	}

	static void onPowerUp() {
		final GameManager gameManager = GameManager.getInstance();
		if (gameManager.mushroomSound != null) {
			gameManager.mushroomSound.e();
		}
	}

	/**
	 * Settles a touch between the player and an enemy; touching says whether it was already settled on an earlier
	 * frame. Coming down on top bounces the player; a harmful enemy that blocks the player hurts it: a powered-up
	 * player loses its power, a small one loses the level.
	 */
	static Mode resolveMode(final GameLevel level, final Player player, final GameSprite enemy, final boolean touching,
			final boolean harmful) {
		if (player.dead || player.finished || !player.a(enemy)) {
			return Mode.REGULAR;
		}
		if (player.starPower || player.body.getLinearVelocity().b < 0 && player.A() > enemy.A()) {
			if (!touching && !player.starPower) {
				player.body.setLinearVelocity(player.body.getLinearVelocity().a, 8.0f);
			}
			return Mode.PRIORITY_RIGHT;
		}
		if (!touching && harmful) {
			if (player.power > 0) {
				player.setPower(0);
			} else {
				endGame(level, true, true);
			}
		}
		return Mode.PRIORITY_BLOCKED;
	}

	/** Ends the level: the player stops, dead if lost; with leave, the level select follows after 2 s. */
	static void endGame(final GameLevel level, final boolean lost, final boolean leave) {
		if (level.finished) {
			return;
		}
		level.finished = true;
		level.dropEnabled = false;
		level.player.dead = lost;
		level.player.stop();
		level.hud.hide();
		if (leave) {
			level.a(new org.andengine.b.b.b.b_2(2.0f, new org.andengine.b.b.b.a_2() {
				@Override
				public void a(final org.andengine.b.b.b.b_2 pTimerHandler) {
					level.leave();
				}
			}));
		}
	}

	/** Goes back to the level select, at this level's page. */
	public void leave() {
		gameManager.selectedPage = (levelIndex - 1) / 20;
		unload();
		ProgressManager.getInstance().showLevelSelect();
		ProgressManager.getInstance().removeListener(sceneId);
	}

	@Override
	public void unload() {
		clearUpdateHandlers();
		scene.setCenter(scene.getWidth() / 2, scene.getHeight() / 2);
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			leave();
			return true;
		}
		return false;
	}

	@Override
	public int getSceneType() {
		return ProgressManager.ProgressState.LEVEL;
	}

	@Override
	public void onPause() {
	}

	/** The heads-up display: score, coins and time, kept over the camera. */
	static final class Hud extends org.andengine.c.a_2 {
		void hide() {
			setVisible(false);
		}
	}
}
