package com.dalnera.entity;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/** A platform with a moving body that travels its path, if it has one, until stopMoving(). */
public class Platform extends GameSprite {
	private final MovePath path;
	private final float speed;
	private int end;
	private boolean moving;

	/**
	 * speed is in metres a second; the platform starts heading for end point (0 or 1) of its path. index is its
	 * place among the level's platforms.
	 */
	public Platform(final float pX, final float pY, final org.andengine.opengl.c.c.c_2 pTiledTextureRegion,
			final org.andengine.opengl.d.e pVertexBufferObjectManager, final org.andengine.d.a.a.e pPhysicsWorld,
			final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef, final org.andengine.b.a.a_2 pCamera,
			final float speed, final MovePath path, final int point, final int index) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager, pPhysicsWorld, pBodyType, pFixtureDef);
		this.path = path;
		this.speed = speed;
		end = point;
		moving = path != null;
	}

	/** The platform's path movement ends here; a body that already falls keeps its speed. */
	public final void stopMoving() {
		if (moving) {
			moving = false;
			body.setLinearVelocity(0, 0);
		}
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (moving) {
			end = path.steer(body, end, speed);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
