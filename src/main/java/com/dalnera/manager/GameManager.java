package com.dalnera.manager;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;

import com.dalnera.GameActivity;
import com.dalnera.level.LevelSelectScene;
import com.dalnera.scene.BaseScene;

import java.io.IOException;

/** The game's shared state: the shown scene, the textures, fonts, sounds and music, and the level and page chosen. */
public final class GameManager {
	private static final GameManager INSTANCE = new GameManager();

	public GameActivity activity;
	public org.andengine.b.a.a_2 camera;
	public org.andengine.opengl.d.e vertexBufferManager;
	/** The scene shown. */
	public BaseScene scene;
	public LevelSelectScene levelSelectScene;
	public int selectedLevel;
	/** Page the level select opens on; below 0 it opens after the last full page. */
	public int selectedPage = -1;

	// level select textures, released by clearCache
	public org.andengine.opengl.c.c.b_2 panelTexture;
	public org.andengine.opengl.c.c.c_2 backTexture;
	public org.andengine.opengl.c.c.c_2 arrowTexture;
	public org.andengine.opengl.c.c.c_2 levelButtonTexture;
	public org.andengine.opengl.c.c.b_2 milestoneLevelTexture;
	public org.andengine.opengl.c.c.c_2 ratingTexture;

	public org.andengine.opengl.a.c mainFont;
	public org.andengine.opengl.a.c loadingFont;
	public org.andengine.a.c.b clickSound;
	public org.andengine.a.b.a_2 menuMusic;

	// level textures and sounds, loaded by loadLevelResources
	public org.andengine.opengl.c.c.c_2 blockTexture;
	public org.andengine.opengl.c.c.c_2 playerTexture;
	public org.andengine.opengl.c.c.c_2 platformTexture;
	public org.andengine.opengl.c.c.c_2 obstacleTexture;
	public org.andengine.opengl.c.c.c_2 bossTexture;
	public org.andengine.opengl.c.c.c_2 flyerTexture;
	public org.andengine.opengl.c.c.c_2 debrisTexture;
	public org.andengine.opengl.c.c.b_2 coinTexture;
	public org.andengine.opengl.c.c.c_2 starTexture;
	public org.andengine.opengl.c.c.c_2 diamondTexture;
	public org.andengine.opengl.c.c.b_2 mushroomTexture;
	public org.andengine.opengl.c.c.c_2 upgradeTexture;
	public org.andengine.opengl.c.c.b_2 balloonTexture;
	public org.andengine.opengl.c.c.c_2 flyingTexture;
	public org.andengine.opengl.c.c.c_2 enemyTexture;
	public org.andengine.a.c.b bumpSound;
	public org.andengine.a.c.b breakSound;
	public org.andengine.a.c.b coinSound;
	public org.andengine.a.c.b coinPopSound;
	public org.andengine.a.c.b itemSound;
	public org.andengine.a.c.b mushroomSound;
	public org.andengine.a.c.b balloonSound;
	public org.andengine.a.c.b flySound;
	public org.andengine.a.c.b warningSound;
	public org.andengine.a.c.b hitSound;
	public org.andengine.a.c.b hurryUpSound;
	public org.andengine.a.c.b levelEndSound;
	/** Set to skip looking up whether a hidden block was ever found. */
	public boolean skipHiddenCheck;

	public static GameManager getInstance() {
		return INSTANCE;
	}

	/** Takes the activity's camera and buffers, and loads the fonts, sounds and music. */
	public void init(final GameActivity activity, final org.andengine.b.a.a_2 camera,
			final org.andengine.opengl.d.e vertexBufferManager) {
		this.activity = activity;
		this.camera = camera;
		this.vertexBufferManager = vertexBufferManager;
		mainFont = new org.andengine.opengl.a.c(Typeface.DEFAULT_BOLD, 48, Color.WHITE);
		loadingFont = new org.andengine.opengl.a.c(Typeface.DEFAULT_BOLD, 64, Color.WHITE);
		clickSound = sound("sfx/click.wav");
		try {
			menuMusic = new org.andengine.a.b.a_2(activity, "mfx/menu.wav");
		} catch (final IOException e) {
			menuMusic = null;
			Log.w("GameManager", e);
		}
	}

	/** A sound, or null when its asset cannot be read (callers skip a missing sound). */
	public org.andengine.a.c.b sound(final String path) {
		try {
			return new org.andengine.a.c.b(activity, path);
		} catch (final IOException e) {
			Log.w("GameManager", e);
			return null;
		}
	}

	public org.andengine.opengl.c.c.b_2 texture(final String path) {
		try {
			return org.andengine.opengl.c.c.b_2.fromAsset(activity, path);
		} catch (final IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public org.andengine.opengl.c.c.c_2 tiledTexture(final String path, final int columns) {
		try {
			return org.andengine.opengl.c.c.c_2.fromAsset(activity, path, columns, 1);
		} catch (final IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Loads the level select textures that clearCache released. */
	public void loadMenuTextures() {
		if (panelTexture == null) {
			panelTexture = texture("gfx/menu/panel.png");
			backTexture = tiledTexture("gfx/menu/back.png", 2);
			arrowTexture = tiledTexture("gfx/menu/arrow.png", 2);
			levelButtonTexture = tiledTexture("gfx/menu/level.png", 3);
			milestoneLevelTexture = texture("gfx/menu/milestone.png");
			ratingTexture = tiledTexture("gfx/menu/rating.png", 3);
		}
	}

	/** Loads the textures and sounds of the levels, once. */
	public void loadLevelResources() {
		if (blockTexture == null) {
			blockTexture = tiledTexture("gfx/game/block.png", 9);
			playerTexture = tiledTexture("gfx/game/player.png", 3);
			platformTexture = tiledTexture("gfx/game/platform.png", 1);
			obstacleTexture = tiledTexture("gfx/game/obstacle.png", 3);
			bossTexture = tiledTexture("gfx/game/boss.png", 8);
			flyerTexture = tiledTexture("gfx/game/flyer.png", 5);
			debrisTexture = tiledTexture("gfx/game/debris.png", 3);
			coinTexture = texture("gfx/game/coin.png");
			starTexture = tiledTexture("gfx/game/star.png", 1);
			diamondTexture = tiledTexture("gfx/game/diamond.png", 1);
			mushroomTexture = texture("gfx/game/mushroom.png");
			upgradeTexture = tiledTexture("gfx/game/upgrade.png", 1);
			balloonTexture = texture("gfx/game/balloon.png");
			flyingTexture = tiledTexture("gfx/game/drop.png", 1);
			enemyTexture = tiledTexture("gfx/game/enemy_hit.png", 1);
			bumpSound = sound("sfx/game/bump.wav");
			breakSound = sound("sfx/game/break.wav");
			coinSound = sound("sfx/game/coin.wav");
			coinPopSound = sound("sfx/game/coin_pop.wav");
			itemSound = sound("sfx/game/item.wav");
			mushroomSound = sound("sfx/game/mushroom.wav");
			balloonSound = sound("sfx/game/balloon.wav");
			flySound = sound("sfx/game/fly.wav");
			warningSound = sound("sfx/game/warning.wav");
			hitSound = sound("sfx/game/hit.wav");
			hurryUpSound = sound("sfx/game/hurry_up.wav");
			levelEndSound = sound("sfx/game/level_end.wav");
		}
	}

	/** Releases the level select textures. */
	public void clearCache() {
		panelTexture = null;
		backTexture = null;
		arrowTexture = null;
		levelButtonTexture = null;
		milestoneLevelTexture = null;
		ratingTexture = null;
	}

	/** Shows the scene: the activity runs its frames and hands it the touches and keys. */
	public void setScene(final BaseScene scene) {
		this.scene = scene;
	}
}
