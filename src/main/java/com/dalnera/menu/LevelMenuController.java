package com.dalnera.menu;

import com.dalnera.level.LevelSelectScene;

/**
 * Pages the level select by a swipe across it: a release at least SWIPE to the left of its press shows the next
 * page, to the right the previous one, moving the buttons and the background as the arrows do. No swipe starts
 * while a page scroll runs.
 */
public final class LevelMenuController implements org.andengine.c.c.e.OnSceneTouchListener {
	static final float SWIPE = 100.0f;
	final LevelSelectScene scene;
	float downX;

	public LevelMenuController(final org.andengine.opengl.d.e vertexBufferManager, final LevelSelectScene scene,
			final org.andengine.c.a_2 rootLayer) {
		this.scene = scene;
		scene.setOnSceneTouchListener(this);
	}

	@Override
	public boolean onSceneTouchEvent(final org.andengine.c.c.e pScene, final org.andengine.e.b.a_2 pSceneTouchEvent) {
		if (pSceneTouchEvent.e()) {
			downX = pSceneTouchEvent.getX();
		} else if (pSceneTouchEvent.f() && scene.canSwipe) {
			final float dx = pSceneTouchEvent.getX() - downX;
			if (dx <= -SWIPE && scene.currentPage < scene.pageAnchors.length - 1) {
				scroll(1);
			} else if (dx >= SWIPE && scene.currentPage > 0) {
				scroll(-1);
			}
		}
		return true;
	}

	private void scroll(final int pages) {
		scene.currentPage += pages;
		scene.canSwipe = false;
		scene.buttonLayer.a(new org.andengine.c.a.k(scene.buttonLayer.z(),
				scene.buttonLayer.z() - pages * 1200.0f, org.andengine.g.g.a.e.a()));
		scene.levelScroller.a(new org.andengine.c.a.k(scene.levelScroller.z(),
				scene.levelScroller.z() - pages * 1250.0f, new org.andengine.c.a.h.a_2() {
					@Override
					public void a(final Object pItem) {
					}

					@Override
					public void a(final org.andengine.g.g.g pModifier, final Object pItem) {
						scene.canSwipe = true;
					}
				}, org.andengine.g.g.a.e.a()));
	}
}
