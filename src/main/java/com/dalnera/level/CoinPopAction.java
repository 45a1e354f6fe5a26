/*
 * Timer callback that plays the coin-pop sound when its timer fires, if that sound is loaded.
 */
package com.dalnera.level;

final class CoinPopAction implements org.andengine.b.b.b.a_2 {
final CollectibleSprite spawn;

	CoinPopAction(CollectibleSprite spawn) {
		this.spawn = spawn;
	}
	@Override
	public void a(org.andengine.b.b.b.b_2 pTimerHandler) {
		if (spawn.level.gameManager.coinPopSound != null) {
			spawn.level.gameManager.coinPopSound.e();
		}
	}
}
