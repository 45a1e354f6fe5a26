package com.dalnera.entity.enemy;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.entity.GameSprite;
import com.dalnera.entity.MovePath;
import com.dalnera.level.GameLevel;

/**
 * An enemy that, once in view, travels its path (if any) and starts its warning every two seconds. Each hit costs
 * it one of its lives; with none left it is beaten (onLevelComplete).
 */
public abstract class BaseEnemy extends GameSprite {
	private static final float WARNING_SECONDS = 2.0f;
	protected final org.andengine.b.a.a_2 camera;
	private final MovePath path;
	private int end;
	private int lives;
	private float sinceWarning;
	/** Whether the enemy is in view and acting. */
	public boolean started;
	/** Set once beaten. */
	public boolean removed;

	public BaseEnemy(final float pX, final float pY, final org.andengine.opengl.c.c.c_2 pTextureRegion,
			final org.andengine.opengl.d.e pVertexBufferObjectManager, final org.andengine.d.a.a.e pPhysicsWorld,
			final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef, final org.andengine.b.a.a_2 pCamera,
			final int enemiesAllowed, final MovePath path, final GameLevel level) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager, pPhysicsWorld, pBodyType, pFixtureDef);
		camera = pCamera;
		this.path = path;
		lives = enemiesAllowed;
	}

	public abstract void updateMovement();

	public abstract void startWarning();

	/** Beaten: an enemy falls away; the one that ends a level completes it. */
	public void onLevelComplete() {
		setDefeated(true);
	}

	@Override
	public final void update() {
		if (!removed) {
			updateMovement();
		}
	}

	public final void hit() {
		if (!removed && --lives <= 0) {
			removed = true;
			onLevelComplete();
		}
	}

	/** A defeated enemy stops, loses its body and falls out of the level. */
	public final void setDefeated(final boolean pDefeated) {
		if (pDefeated) {
			removed = true;
			aF = false;
			body.setActive(false);
			a(new org.andengine.c.a.l(1.0f, A(), A() - 800.0f));
		}
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (!removed) {
			if (!a(camera)) {
				started = true;
			}
			if (started) {
				if (path != null) {
					end = path.steer(body, end, 2.0f);
				}
				sinceWarning += pSecondsElapsed;
				if (sinceWarning >= WARNING_SECONDS) {
					sinceWarning = 0;
					startWarning();
				}
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
