package com.dalnera.level;

import com.joke.prank.broken.screen.R;

import org.andengine.c.a.i;
import org.andengine.c.a.o;
import org.andengine.c.a.p;

/**
 * Timer callback that counts the level time down, shows the "hurry up"
 * warning once 50 or less remain, and ends the level when the time is up.
 */
final class HurryUpTimer implements org.andengine.b.b.b.a_2 {
	final GameLevel level;
	/** True once the warning has been displayed (prevents repeat). */
	boolean timerShown;

	HurryUpTimer(final GameLevel level) {
		this.level = level;
		this.timerShown = false;
	}

	/**
	 * While paused, the countdown neither updates the text nor decrements.
	 */
	@Override
	public final void a(final org.andengine.b.b.b.b_2 pTimerHandler) {
		if (!level.paused) {
			if (level.hurryTimeLeft > 0) {
				// show the warning once when 50 or less remain
				if (level.hurryTimeLeft <= 50 && !timerShown) {
					level.timerText.a(new i(new p(
							new o(0.9f, 1.0f, 1.1f),
							new o(0.9f, 1.1f, 1.0f))));
					timerShown = true;
					final org.andengine.c.f.b_2 hurryText = new org.andengine.c.f.b_2(600.0f, 450.0f,
							level.gameManager.mainFont, level.gameManager.activity.getString(R.string.hurry_up),
							level.vertexBufferManager);

					level.hud.c(hurryText);

					if (level.gameManager.hurryUpSound != null) {
						level.gameManager.hurryUpSound.e();
					}

					// The label stays for 2 s. After that, a 5 s modifier from 1.0 to 0.0 is put
					// on it.
					final org.andengine.c.a.c_2 dma = new org.andengine.c.a.c_2(2.0f,
							new org.andengine.c.a.h.a_2() {
								@Override
								public final void a(final Object pTag) {}

								@Override
								public final void a(final org.andengine.g.g.g pModifier,
										final Object pItem) {
									hurryText.a(new org.andengine.c.a.a_2(5.0f, 1.0f, 0.0f));
								}
							});
					level.a(dma);
				}
				level.timerText.a(level.gameManager.activity.getString(R.string.time) + "\n" + String.valueOf(level.hurryTimeLeft));
			} else {
				// time is up
				GameLevel.endGame(level, true, true);
			}
			// The decrement comes after the display. The tick that shows 50 is the tick that
			// raises the warning.
			level.hurryTimeLeft--;
		}
	}
}
