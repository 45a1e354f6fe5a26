package com.dalnera.level;

import com.dalnera.manager.ProgressManager;

/**
 * Tappable sprite for a single level button in the level-select grid.
 * Tracks which page, column, and row it belongs to so it can report
 * the correct level index to {@link com.dalnera.manager.ProgressManager}.
 */
final class LevelButton extends org.andengine.c.e.c_2 {
	final LevelSelectScene scene;
	/** Zero-based page index in which this button appears. */
	final int page;
	/** Column (0–4) in the 5-column level grid. */
	final int col;
	/** Row (0–3) in the 4-row level grid. */
	final int row;
	boolean pressed = false;

	LevelButton(final LevelSelectScene scene,
			final float pXCenter, final float pYCenter,
			final org.andengine.opengl.c.c.c_2 pTextureRegion,
			final org.andengine.opengl.d.e pVertexBufferObjectManager,
			final int page, final int col, final int row) {
		super(pXCenter, pYCenter, pTextureRegion,
				pVertexBufferObjectManager);
		this.scene = scene;
		this.page = page;
		this.col = col;
		this.row = row;
	}

	@Override
	public final boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		boolean consumed = true;
		super.a(pSceneTouchEvent,
				pTouchAreaLocalX, pTouchAreaLocalY);
		// Only codes 0 and 1 are consumed. Any other code returns false.
		switch (pSceneTouchEvent.d()) {
		case 0:
			if (scene.gameManager.clickSound != null) {
				scene.gameManager.clickSound.e();
			}
			pressed = true;
			break;
		case 1:
			// Only launch the level if the pointer was pressed on this button first.
			if (pressed) {
				if (scene.musicPlayer != null) {
					scene.musicPlayer.f();
				}
				scene.gameManager.levelSelectScene = null;
				scene.gameManager.setScene(scene);
				// For page 1, column 2, row 3: 20 + 3 + 15 = 38. This must stay the same formula
				// that LevelSelectScene.load uses for labels and locking.
				scene.gameManager.selectedLevel = page * 20 + (col + 1) + row * 5;
				ProgressManager.getInstance().setLevel(scene.sceneId,
						page * 20 + (col + 1) + row * 5);
			}
			break;
		default:
			consumed = false;
			break;
		}
		return consumed;
	}
}
