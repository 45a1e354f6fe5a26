package com.dalnera.entity.enemy;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.entity.MovePath;
import com.dalnera.level.GameLevel;

/** An enemy flying its path that drops things; count is the whole seconds since its last drop. */
public abstract class FlyingEnemy extends BaseEnemy {
	public int count;
	private float clock;

	public FlyingEnemy(final float pX, final float pY, final org.andengine.opengl.c.c.c_2 pTextureRegion,
			final org.andengine.opengl.d.e pVertexBufferObjectManager, final org.andengine.d.a.a.e pPhysicsWorld,
			final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef, final org.andengine.b.a.a_2 pCamera,
			final MovePath path, final GameLevel level) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager, pPhysicsWorld, pBodyType, pFixtureDef, pCamera, 1,
				path, level);
	}

	/** A drop: the count starts over from the given seconds. */
	public final void drop(final int pCount) {
		count = pCount;
		clock = 0;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		clock += pSecondsElapsed;
		while (clock >= 1.0f) {
			clock -= 1.0f;
			count++;
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
