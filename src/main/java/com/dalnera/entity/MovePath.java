package com.dalnera.entity;

import com.badlogic.gdx.physics.box2d.Body;

/** A straight path between two points (in pixels) that a platform or an enemy travels back and forth. */
public final class MovePath {
	private final float[] x;
	private final float[] y;

	public MovePath(final float pX0, final float pY0, final float pX1, final float pY1) {
		x = new float[] { pX0, pX1 };
		y = new float[] { pY0, pY1 };
	}

	/** Heads the body for the given end (0 or 1) at speed metres a second; answers the end it heads for next. */
	public int steer(final Body pBody, int pEnd, final float pSpeed) {
		float dx = x[pEnd] / 32.0f - pBody.getPosition().a;
		float dy = y[pEnd] / 32.0f - pBody.getPosition().b;
		if (dx * dx + dy * dy < 0.0025f) {
			pEnd = 1 - pEnd;
			dx = x[pEnd] / 32.0f - pBody.getPosition().a;
			dy = y[pEnd] / 32.0f - pBody.getPosition().b;
		}
		final float d = (float) Math.sqrt(dx * dx + dy * dy);
		if (d > 0) {
			pBody.setLinearVelocity(dx / d * pSpeed, dy / d * pSpeed);
		}
		return pEnd;
	}
}
