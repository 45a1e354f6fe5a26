package org.andengine.d.a.a;

import com.badlogic.gdx.physics.box2d.Body;

/** Stand-in for AndEngine's PhysicsConnector (not named by the game): keeps an entity's centre on its body's position. */
public class c {
	private final org.andengine.c.a_2 entity;
	private final Body body;

	public c(final org.andengine.c.a_2 pEntity, final Body pBody) {
		entity = pEntity;
		body = pBody;
	}

	public Body getBody() {
		return body;
	}

	/** Moves the entity to the body. */
	public void update() {
		entity.setPosition(body.getPosition().a * e.PIXEL_TO_METER_RATIO_DEFAULT,
				body.getPosition().b * e.PIXEL_TO_METER_RATIO_DEFAULT);
	}
}
