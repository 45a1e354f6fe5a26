/*
 * Runs the platformer on a 1200 by 720 camera. While resumed, a main-thread loop hands the current
 * scene its elapsed seconds every 16 ms, and touches and keys go to that scene. The scene lives in
 * GameManager and may be null, so each use checks it.
 */
package com.dalnera;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.dalnera.manager.GameManager;
import com.dalnera.manager.ProgressManager;
import com.dalnera.scene.BaseScene;

/**
 * The platformer's activity. It starts on the level select, runs the shown scene's frames, and hands it the touches
 * on its view (mapped to the camera, y up) and the keys.
 */
public class GameActivity extends Activity implements View.OnTouchListener {
	public static final float CAMERA_WIDTH = 1200.0f;
	public static final float CAMERA_HEIGHT = 720.0f;
	private static final long FRAME_MS = 16;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			// Elapsed seconds since the previous frame: posts 16 ms apart give about 0.016, more
			// if the main thread was busy.
			final long now = SystemClock.uptimeMillis();
			final BaseScene scene = GameManager.getInstance().scene;
			if (scene != null) {
				scene.a_((now - lastFrame) / 1000.0f);
			}
			lastFrame = now;
			handler.postDelayed(this, FRAME_MS);
		}
	};
	private long lastFrame;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final View view = new View(this);
		view.setOnTouchListener(this);
		setContentView(view);
		GameManager.getInstance().init(this, new org.andengine.b.a.a_2(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT),
				new org.andengine.opengl.d.e());
		ProgressManager.getInstance().showLevelSelect();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reset here so time spent paused isn't counted in the next frame.
		lastFrame = SystemClock.uptimeMillis();
		handler.postDelayed(frame, FRAME_MS);
	}

	@Override
	protected void onPause() {
		handler.removeCallbacks(frame);
		final BaseScene scene = GameManager.getInstance().scene;
		if (scene != null) {
			scene.onPause();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		final GameManager gameManager = GameManager.getInstance();
		if (gameManager.menuMusic != null) {
			gameManager.menuMusic.f();
		}
		final BaseScene scene = gameManager.scene;
		// Only the manager's own activity unloads the scene; it is cleared first so later touches
		// and keys find none.
		if (scene != null && gameManager.activity == this) {
			gameManager.scene = null;
			scene.unload();
		}
		super.onDestroy();
	}

	@Override
	public boolean onTouch(final View view, final MotionEvent event) {
		final GameManager gameManager = GameManager.getInstance();
		if (gameManager.scene == null) {
			return false;
		}
		final org.andengine.b.a.a_2 camera = gameManager.camera;
		// Converts view pixels to camera units; a view not yet laid out (size 0) uses 1 instead of
		// dividing by zero.
		final float scaleX = view.getWidth() > 0 ? camera.getWidth() / view.getWidth() : 1;
		final float scaleY = view.getHeight() > 0 ? camera.getHeight() / view.getHeight() : 1;
		final float x = camera.getCenterX() - camera.getWidth() / 2 + event.getX() * scaleX;
		// Flips y to grow upward: with centre y 360, height 720 and a 720-pixel view, touch y 0
		// gives 720 and y 720 gives 0.
		final float y = camera.getCenterY() + camera.getHeight() / 2 - event.getY() * scaleY;
		gameManager.scene.onSceneTouchEvent(new org.andengine.e.b.a_2(event.getActionMasked(), x, y));
		return true;
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		final BaseScene scene = GameManager.getInstance().scene;
		// The scene gets the key first; if there is none or it returns false, the default handling
		// runs.
		return scene != null && scene.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
	}
}
