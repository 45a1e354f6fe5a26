package com.dalnera.manager;

import android.util.SparseArray;

import com.dalnera.level.GameLevel;
import com.dalnera.level.LevelSelectScene;
import com.dalnera.level.LoadingScene;
import com.dalnera.scene.BaseScene;

/**
 * Moves the game between its scenes. Every scene is registered here under its sceneId while it lives; removing the
 * scene that is shown leaves the game.
 */
public final class ProgressManager {
	/** The scene kinds (BaseScene.getSceneType). */
	public static final class ProgressState {
		public static final int LEVEL_SELECT = 0;
		public static final int LOADING = 1;
		public static final int LEVEL = 2;
	}

	private static final ProgressManager INSTANCE = new ProgressManager();
	private final SparseArray<BaseScene> listeners = new SparseArray<BaseScene>();
	private int lastId;

	public static ProgressManager getInstance() {
		return INSTANCE;
	}

	/** Registers a scene; answers its id. */
	public int addListener(final BaseScene scene) {
		listeners.put(++lastId, scene);
		return lastId;
	}

	/** Drops the scene; if it is the one shown, the game is left. */
	public void removeListener(final int sceneId) {
		final BaseScene scene = listeners.get(sceneId);
		listeners.remove(sceneId);
		final GameManager gameManager = GameManager.getInstance();
		if (scene != null && scene == gameManager.scene && !gameManager.activity.isFinishing()) {
			gameManager.activity.finish();
		}
	}

	/** Builds and shows the level select. */
	public void showLevelSelect() {
		final GameManager gameManager = GameManager.getInstance();
		gameManager.loadMenuTextures();
		final LevelSelectScene scene = new LevelSelectScene();
		scene.load();
		gameManager.setScene(scene);
	}

	/** Leaves the scene for the loading scene, at the level's page, and then shows the level. */
	public void setLevel(final int sceneId, final int level) {
		final GameManager gameManager = GameManager.getInstance();
		final LoadingScene loading = new LoadingScene();
		loading.load();
		loading.scrollToPage();
		gameManager.setScene(loading);
		final BaseScene left = listeners.get(sceneId);
		if (left != null) {
			left.unload();
			listeners.remove(sceneId);
		}
		// the level is built once the loading scene has been shown
		loading.a(new org.andengine.b.b.b.b_2(0.1f, new org.andengine.b.b.b.a_2() {
			@Override
			public void a(final org.andengine.b.b.b.b_2 pTimerHandler) {
				final GameLevel gameLevel = new GameLevel(level);
				gameLevel.load();
				gameManager.setScene(gameLevel);
				loading.unload();
				listeners.remove(loading.sceneId);
			}
		}));
	}
}
