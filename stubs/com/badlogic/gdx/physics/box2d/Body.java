package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

/**
 * Stand-in for Box2D's Body: a point with a position and a linear velocity (in metres and metres per second),
 * moved by the stand-in physics world while active; contacts are not computed.
 */
public class Body {
	private final Vector2 position;
	private final Vector2 velocity = new Vector2(0, 0);
	private BodyDef.BodyType type;
	private boolean active = true;
	private Object userData;

	public Body(final BodyDef pDef) {
		type = pDef.type;
		position = new Vector2(pDef.position.a, pDef.position.b);
	}

	public Vector2 getPosition() {
		return position;
	}

	public Vector2 getLinearVelocity() {
		return velocity;
	}

	public void setLinearVelocity(final float pX, final float pY) {
		velocity.a = pX;
		velocity.b = pY;
	}

	public void setTransform(final float pX, final float pY, final float pAngle) {
		position.a = pX;
		position.b = pY;
	}

	public BodyDef.BodyType getType() {
		return type;
	}

	public void setType(final BodyDef.BodyType pType) {
		type = pType;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(final boolean pActive) {
		active = pActive;
	}

	public void setUserData(final Object pUserData) {
		userData = pUserData;
	}
}
