/*
 * Background sprite for the level-select pages, placed at (2475, 352) with size 5000 by 720, which
 * LevelSelectScene shifts 1250 px per page. After the normal pre-draw step it makes one extra call
 * on the GL state.
 */
package com.dalnera.level;

/**
 * Wide background sprite spanning 5000×720 px behind all level-select pages.
 */
final class LevelSelectPanel extends org.andengine.c.e.e {
	final LevelSelectScene scene;

	LevelSelectPanel(final LevelSelectScene scene,
			final org.andengine.opengl.c.c.b_2 pTextureRegion,
			final org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(2475.0f, 352.0f,
				5000.0f, 720.0f, pTextureRegion,
				pVertexBufferObjectManager);
		this.scene = scene;
	}

	@Override
	protected final void b(final org.andengine.opengl.util.c_2 pGLState,
			final org.andengine.b.a.b_2 pCamera) {
		super.b(pGLState, pCamera);
		pGLState.c();
	}
}
