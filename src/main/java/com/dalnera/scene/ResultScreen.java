package com.dalnera.scene;

import android.content.SharedPreferences;

import com.dalnera.level.GameLevel;
import com.dalnera.manager.GameManager;
import com.joke.prank.broken.screen.R;

/**
 * The figures of a finished level, shown over the camera. It rates the level by the time left and keeps the best
 * rating in the level's slot of "points" + page, so the level select opens the next level; a touch goes back there.
 */
public class ResultScreen extends org.andengine.c.a_2 implements org.andengine.c.c.d_2 {
	private final org.andengine.opengl.d.e vertexBufferManager;
	private GameLevel level;

	public ResultScreen(final org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(0, 0, 800.0f, 480.0f);
		vertexBufferManager = pVertexBufferObjectManager;
	}

	public void show(final GameLevel level, final org.andengine.b.a.a_2 camera, final int levelIndex, final int score,
			final int time, final int coins, final int stars, final int diamonds, final int mushrooms) {
		this.level = level;
		final int rating = time >= 200 ? 3 : time >= 100 ? 2 : 1;
		final GameManager gameManager = GameManager.getInstance();
		setPosition(camera.getCenterX(), camera.getCenterY());
		c(new org.andengine.c.f.b_2(B() / 2.0f, D() / 2.0f, gameManager.mainFont, gameManager.activity.getString(
				R.string.result, levelIndex, score, gameManager.activity.getString(R.string.time), time, coins, stars,
				diamonds, mushrooms, rating), vertexBufferManager));
		level.c(this);
		level.a((org.andengine.c.c.d_2) this);

		final SharedPreferences sp = gameManager.activity.getSharedPreferences("levels", 0);
		final String key = "points" + (levelIndex - 1) / 20;
		final int slot = (levelIndex - 1) % 20;
		final String[] entries = sp.getString(key, "").split(";");
		final int done = entries[0].isEmpty() ? 0 : entries.length;
		// a level further on than one past the page's finished ones (all levels unlocked) has no slot yet
		if (slot <= done) {
			final StringBuilder points = new StringBuilder();
			for (int i = 0; i < Math.max(done, slot + 1); i++) {
				if (i == slot && (i == done || Integer.parseInt(entries[i].split(",")[1]) < rating)) {
					points.append(levelIndex).append(',').append(rating).append(';');
				} else {
					points.append(entries[i]).append(';');
				}
			}
			sp.edit().putString(key, points.toString()).commit();
		}
	}

	/** A release goes back to the level select. */
	@Override
	public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		if (pSceneTouchEvent.f()) {
			level.leave();
		}
		return true;
	}
}
