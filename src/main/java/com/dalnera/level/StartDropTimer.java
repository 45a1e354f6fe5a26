package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.BodyDef;

/** after delay, switches body to DynamicBody so physics takes over */
final class StartDropTimer implements org.andengine.b.b.b.a_2 {
	final DropBody dropBody;
	
	StartDropTimer(DropBody body) {
		dropBody = body;
	}
	
    /**
     * Path movement stops before the type change; after this the body stays dynamic.
     */
    @Override
    public final void a(final org.andengine.b.b.b.b_2 pTimerHandler) {
        dropBody.stopMoving();
        dropBody.body.setType(BodyDef.BodyType.DynamicBody);
    }
}
