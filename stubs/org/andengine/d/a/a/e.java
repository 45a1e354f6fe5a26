package org.andengine.d.a.a;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;

import java.util.ArrayList;

/**
 * Stand-in for AndEngine's PhysicsWorld (obfuscated org.andengine.d.a.a.e), an update handler (register it on the
 * scene). Each step moves the active non-static bodies by their velocity, dynamic ones gaining gravity first, then
 * puts each connected entity at its body's position. Contacts are not computed.
 */
public class e implements org.andengine.b.b.c_2 {
	/** Pixels per metre. */
	public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32.0f;
	private final Vector2 gravity;
	private final ArrayList<Body> bodies = new ArrayList<Body>();
	private final ArrayList<c> connectors = new ArrayList<c>();

	public e(final Vector2 pGravity) {
		gravity = pGravity;
	}

	public Body createBody(final BodyDef pDef) {
		final Body body = new Body(pDef);
		bodies.add(body);
		return body;
	}

	public void destroyBody(final Body pBody) {
		bodies.remove(pBody);
		for (int i = connectors.size() - 1; i >= 0; i--) {
			if (connectors.get(i).getBody() == pBody) {
				connectors.remove(i);
			}
		}
	}

	public void registerPhysicsConnector(final c pConnector) {
		connectors.add(pConnector);
	}

	@Override
	public void a_(final float pSecondsElapsed) {
		for (final Body body : bodies.toArray(new Body[0])) {
			if (body.isActive() && body.getType() != BodyDef.BodyType.StaticBody) {
				final Vector2 v = body.getLinearVelocity();
				if (body.getType() == BodyDef.BodyType.DynamicBody) {
					v.a += gravity.a * pSecondsElapsed;
					v.b += gravity.b * pSecondsElapsed;
				}
				body.getPosition().a += v.a * pSecondsElapsed;
				body.getPosition().b += v.b * pSecondsElapsed;
			}
		}
		for (final c connector : connectors.toArray(new c[0])) {
			connector.update();
		}
	}

	@Override
	public void t_() {
	}
}
