/*
 * Timer callback that plays the game manager's coin sound when it fires and does nothing if that
 * sound is null.
 */
package com.dalnera.level;

final class CoinSoundCallbackAlt implements org.andengine.b.b.b.a_2 {
	final PickupBlockAlt pickup;
	
	CoinSoundCallbackAlt(PickupBlockAlt block) {
		pickup = block;
	}
	
    @Override
    public final void a(final org.andengine.b.b.b.b_2 pTimerHandler) {
        if (pickup.level.gameManager.coinSound != null) {
            pickup.level.gameManager.coinSound.e();
        }
    }
}
