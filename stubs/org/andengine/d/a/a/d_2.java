package org.andengine.d.a.a;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/** Stand-in for AndEngine's PhysicsFactory (obfuscated org.andengine.d.a.a.d_2). Sizes and positions are in pixels. */
public final class d_2 {
	private d_2() {
	}

	/** A fixture definition. */
	public static FixtureDef a(final float pDensity, final float pElasticity, final float pFriction,
			final boolean pSensor, final short pCategoryBits, final short pMaskBits) {
		final FixtureDef fixture = new FixtureDef();
		fixture.density = pDensity;
		fixture.restitution = pElasticity;
		fixture.friction = pFriction;
		fixture.isSensor = pSensor;
		fixture.categoryBits = pCategoryBits;
		fixture.maskBits = pMaskBits;
		return fixture;
	}

	/** A box body of the given centre and size. */
	public static Body a(final e pPhysicsWorld, final float pCenterX, final float pCenterY, final float pWidth,
			final float pHeight, final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef) {
		final BodyDef def = new BodyDef();
		def.type = pBodyType;
		def.position.a = pCenterX / e.PIXEL_TO_METER_RATIO_DEFAULT;
		def.position.b = pCenterY / e.PIXEL_TO_METER_RATIO_DEFAULT;
		return pPhysicsWorld.createBody(def);
	}

	/** A box body around the entity's centre and size, in scene coordinates. */
	public static Body a(final e pPhysicsWorld, final org.andengine.c.a_2 pEntity, final BodyDef.BodyType pBodyType,
			final FixtureDef pFixtureDef) {
		return a(pPhysicsWorld, pEntity.getSceneX(), pEntity.getSceneY(), pEntity.B(), pEntity.D(), pBodyType,
				pFixtureDef);
	}
}
