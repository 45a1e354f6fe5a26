package com.dalnera.sprite;

import com.dalnera.entity.GameSprite;

/** An obstacle the player stands on; the level gives it a moving body, which it shakes on around startY. */
public class ObstacleSprite extends GameSprite {
	/** Set while a landing is being confirmed or the obstacle shakes. */
	public boolean triggered;
	/** The body's resting y in metres; -99 until stored. */
	public float startY = -99.0f;

	public ObstacleSprite(final float pX, final float pY, final org.andengine.opengl.c.c.c_2 pTextureRegion,
			final org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	}
}
