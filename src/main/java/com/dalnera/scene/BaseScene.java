package com.dalnera.scene;

import android.view.KeyEvent;

import com.dalnera.GameActivity;
import com.dalnera.manager.GameManager;
import com.dalnera.manager.ProgressManager;

/**
 * A scene of the game: built by load() once created, shown by GameManager.setScene, and known to the
 * ProgressManager by its sceneId until removed.
 */
public abstract class BaseScene extends org.andengine.c.c.e {
	public final GameManager gameManager = GameManager.getInstance();
	public final GameActivity activity = gameManager.activity;
	public final org.andengine.opengl.d.e vertexBufferManager = gameManager.vertexBufferManager;
	public final int sceneId = ProgressManager.getInstance().addListener(this);

	public abstract void load();

	public abstract void unload();

	public abstract boolean onKeyDown(int keyCode, KeyEvent event);

	public abstract int getSceneType();

	public abstract void onPause();
}
