package com.dalnera.sprite;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.entity.GameSprite;

/**
 * The player: a dynamic body whose tile shows its power (0 small, 1 big, 2 upgraded). Its controls are not part of
 * the game's files; the level's rules read and change its state.
 */
public class Player extends GameSprite {
	private static final float STAR_SECONDS = 10.0f;
	private final org.andengine.opengl.d.e vertexBufferManager;
	public int power;
	public boolean dead;
	public boolean finished;
	/** Set while star power lasts: enemies do the player no harm. */
	public boolean starPower;
	/** Multiplies the 500 points of a finished level. */
	public int multiplier = 1;
	/** The balloon the player hangs from, or null. */
	private org.andengine.c.e.e balloon;
	/** The height of the images hung between the balloon and the player. */
	private float hang;

	public Player(final float pX, final float pY, final org.andengine.opengl.c.c.c_2 pTiledTextureRegion,
			final org.andengine.opengl.d.e pVertexBufferObjectManager, final org.andengine.d.a.a.e pPhysicsWorld,
			final FixtureDef pFixtureDef) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager, pPhysicsWorld, BodyDef.BodyType.DynamicBody,
				pFixtureDef);
		vertexBufferManager = pVertexBufferObjectManager;
	}

	public final void setPower(final int pPower) {
		power = pPower;
		refreshPowerState();
	}

	/** Shows the tile of the player's power. */
	public final void refreshPowerState() {
		aM = Math.max(0, Math.min(power, ac() - 1));
	}

	public final void startStarPower() {
		starPower = true;
		a(new org.andengine.b.b.b.b_2(STAR_SECONDS, new org.andengine.b.b.b.a_2() {
			@Override
			public void a(final org.andengine.b.b.b.b_2 pTimerHandler) {
				starPower = false;
			}
		}));
	}

	/**
	 * Hangs from the balloon, which carries the player up until it reaches y 900; the string, grip and seat images
	 * are hung under the balloon, one below the other.
	 */
	public final void rideBalloon(final org.andengine.c.e.e pBalloon, final org.andengine.opengl.c.c.b_2 string,
			final org.andengine.opengl.c.c.b_2 grip, final org.andengine.opengl.c.c.b_2 seat) {
		balloon = pBalloon;
		float y = 0;
		for (final org.andengine.opengl.c.c.b_2 region : new org.andengine.opengl.c.c.b_2[] { string, grip, seat }) {
			pBalloon.c(new org.andengine.c.e.e(pBalloon.B() / 2.0f, y - region.c() / 2.0f, region, vertexBufferManager));
			y -= region.c();
		}
		hang = -y;
	}

	/** Stands still. */
	public final void stop() {
		body.setLinearVelocity(0, 0);
		aF = false;
	}

	@Override
	public void update() {
		if (balloon != null) {
			body.setLinearVelocity(0, 0);
			body.setTransform(balloon.getSceneX() / 32.0f, (balloon.getSceneY() - balloon.D() / 2.0f - hang - D() / 2.0f) / 32.0f, 0);
			if (balloon.A() >= 900.0f) {
				balloon = null;
			}
		}
	}
}
