package com.dalnera.level;

import org.andengine.c.a.k;

/**
 * Arrow button at the right edge of every page but the last.
 * Scrolls the level panel and the button layer forward by one page
 * (moves the content leftward) and increases the current page index.
 */
final class NextPageButton extends org.andengine.c.e.c_2 {
	final LevelSelectScene scene;

	NextPageButton(final LevelSelectScene scene,
			final float pX,
			final org.andengine.opengl.c.c.c_2 pTextureRegion,
			final org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX,
				370.0f, pTextureRegion,
				pVertexBufferObjectManager);
		this.scene = scene;
	}

	@Override
	public final boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		super.a(pSceneTouchEvent,
				pTouchAreaLocalX, pTouchAreaLocalY);
		if (pSceneTouchEvent.f()) {
			// There is no upper bound check. This button only exists on pages before the last, so
			// currentPage stays below the page count.
			++scene.currentPage;
			scene.canSwipe = false;
			// The 1200 and 1250 steps must match the per-page offsets in LevelSelectScene.load.
			// canSwipe stays false until NextPageCallback runs.
			final k buttonScroll = new k(scene.buttonLayer.z(),
					scene.buttonLayer.z() - 1200.0f,
					org.andengine.g.g.a.e.a());
			scene.buttonLayer.a(buttonScroll);
			final k panelScroll = new k(scene.levelScroller.z(),
					scene.levelScroller.z() - 1250.0f,
					new NextPageCallback(this),
					org.andengine.g.g.a.e.a());
			scene.levelScroller.a(panelScroll);
		} else if (pSceneTouchEvent.e()
				&& scene.gameManager.clickSound != null) {
			scene.gameManager.clickSound.e();
		}
		return true;
	}
}
