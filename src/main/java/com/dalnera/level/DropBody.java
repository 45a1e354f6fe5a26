package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.entity.MovePath;
import com.dalnera.entity.Platform;

/**
 * falling platform.
 *
 * player lands on it → short timer → body switches to dynamic and falls
 */
final class DropBody extends Platform {

    DropBody(final GameLevel gameLevel, final float pY, final float pY2, final org.andengine.opengl.c.c.c_2 pTiledTextureRegion, org.andengine.opengl.d.e pSpriteVertexBufferObjectManager, org.andengine.d.a.a.e pPhysicsWorld, final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef, final org.andengine.b.a.a_2 pEntityDetachRunnablePoolUpdateHandler, MovePath path, int indexInBuffer) {
        super(pY, pY2, pTiledTextureRegion, pSpriteVertexBufferObjectManager, pPhysicsWorld, pBodyType, pFixtureDef, pEntityDetachRunnablePoolUpdateHandler, 2, path, 0, indexInBuffer);
        level = gameLevel;
    }

    // containing level
	final GameLevel level;
	
    @Override
    public final void update() {
        // start falling when player is directly above us and not moving upward
        if (this.level.player.a(this)) {
            // Player bottom plus half this platform's height plus 5 must exceed this.A(): player
            // A() 100 and D() 40 with platform D() 20 gives 95, so A() must be below 95.
            if ((this.level.player.A() - this.level.player.D() / 2.0f) + this.D() / 2.0f + 5.0f > this.A() && this.level.player.body.getLinearVelocity().b <= 0.0f && !this.level.player.dead) {
                // Each update that passes this check registers its own 0.05-second StartDropTimer.
                this.a(new org.andengine.b.b.b.b_2(0.05f, new StartDropTimer(this)));
            }
        }
    }
}
