/*
 * Loading screen that draws the same wide panel as the level-select screen, plus a loading label.
 * scrollToPage shifts the panel 1250 px per 20-level page so it lines up with the selected level's
 * page.
 */
package com.dalnera.level;

import android.view.KeyEvent;

import com.dalnera.manager.ProgressManager;
import com.dalnera.scene.BaseScene;
import com.joke.prank.broken.screen.R;

public final class LoadingScene extends BaseScene {
	org.andengine.c.e.e loadingPanel;

	@Override
	public final void load() {
		loadingPanel = new org.andengine.c.e.e(2475.0f, 352.0f, 5000.0f, 720.0f,
				gameManager.panelTexture, vertexBufferManager) {
			@Override
			protected final void b(final org.andengine.opengl.util.c_2 pGLState,
					final org.andengine.b.a.b_2 pCamera) {
				super.b(
						pGLState, pCamera);
				pGLState.c();
			}
		};
		c(loadingPanel);

		final org.andengine.c.f.b_2 text = new org.andengine.c.f.b_2(600.0f, 352.0f,
				gameManager.loadingFont, activity.getString(R.string.loading), vertexBufferManager);
		c(text);
	}


	@Override
	public final void unload() {
	}

	// moves the background to the page of the selected level
	public final void scrollToPage() {
		// Needs load to have run first, since loadingPanel is only created there.
		int level = gameManager.selectedLevel;
		// Example: level 35 falls in 21–40, so x becomes -1250 + 2475 = 1225. A level of 20 or
		// below, including zero or negative, keeps x at 2475.
		if (level <= 20) {
			loadingPanel.b(-0.0f + 2475.0f);
		} else if (level > 20 && level <= 40) {
			loadingPanel.b(-1250.0f + 2475.0f);
		} else if (level > 40 && level <= 60) {
			loadingPanel.b(-2500.0f + 2475.0f);
		} else {
			loadingPanel.b(-3750.0f + 2475.0f);
		}
	}

	@Override
	public final boolean onKeyDown(final int keyCode, final KeyEvent event) {
		return false;
	}

	@Override
	public final int getSceneType() {
		return ProgressManager.ProgressState.LOADING;
	}

	@Override
	public final void onPause() {
	}
}
