package com.dalnera.level;

/** after bump animation, plays coin sound for the last coin */
final class ScoreSoundCallback implements org.andengine.b.b.b.a_2 {
	final PickupBlock pickup;
	
	ScoreSoundCallback(PickupBlock block) {
		pickup = block;
	}
	
    /**
     * Fired 0.1 s after the final coin. Same sound as CoinSoundCallback, skipped when coinSound is
     * null.
     */
    @Override
    public final void a(final org.andengine.b.b.b.b_2 pTimerHandler) {
        if (pickup.level.gameManager.coinSound != null) {
            pickup.level.gameManager.coinSound.e();
        }
    }
}
