/*
 * Touch handler for a sprite button on the level-select scene. On one kind of touch event it
 * clears the game manager's cache, drops the stored level-select scene, passes the scene to
 * setScene and removes its progress listener. On another kind it plays the click sound if one is
 * loaded.
 */
package com.dalnera.level;

import com.dalnera.manager.GameManager;
import com.dalnera.manager.ProgressManager;

/**
 * Back button of the level-select screen.
 */
final class BackButton extends org.andengine.c.e.c_2 {
	final LevelSelectScene scene;

	BackButton(final LevelSelectScene scene,
			final org.andengine.opengl.c.c.c_2 pTextureRegion,
			final org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(120.0f, 120.0f,
				pTextureRegion, pVertexBufferObjectManager);
		this.scene = scene;
	}

	@Override
	public final boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		super.a(pSceneTouchEvent,
				pTouchAreaLocalX, pTouchAreaLocalY);
		if (pSceneTouchEvent.f()) {
			GameManager.getInstance().clearCache();
			scene.gameManager.levelSelectScene = null;
			scene.gameManager.setScene(scene);
			ProgressManager.getInstance().removeListener(scene.sceneId);
		} else if (pSceneTouchEvent.e() && scene.gameManager.clickSound != null) {
			scene.gameManager.clickSound.e();
		}
		// Every event is reported as handled, whichever branch ran.
		return true;
	}
}
