/*
 * Timer callback that plays the game manager's coin sound; PickupBlock schedules it 0.1 seconds
 * after a coin hit.
 */
package com.dalnera.level;

/** after bump animation, plays coin sound */
final class CoinSoundCallback implements org.andengine.b.b.b.a_2 {
	final PickupBlock pickup;
	
	CoinSoundCallback(PickupBlock block) {
		pickup = block;
	}
	
    @Override
    public final void a(final org.andengine.b.b.b.b_2 pTimerHandler) {
        // No coin sound is set, so nothing plays.
        if (pickup.level.gameManager.coinSound != null) {
            pickup.level.gameManager.coinSound.e();
        }
    }
}
