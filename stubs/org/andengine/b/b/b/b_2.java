package org.andengine.b.b.b;

/**
 * Stand-in for AndEngine's TimerHandler (obfuscated org.andengine.b.b.b.b_2): an update handler that calls
 * its callback when the given seconds have passed, once, or every time that many seconds pass when it resets
 * itself. Registered on an entity with a(update handler).
 */
public class b_2 implements org.andengine.b.b.c_2 {
	private final float seconds;
	private final boolean autoReset;
	private final a_2 callback;
	private float elapsed;
	private boolean fired;

	public b_2(final float pTimerSeconds, final a_2 pTimerCallback) {
		this(pTimerSeconds, false, pTimerCallback);
	}

	/** With autoReset the callback comes again every time the seconds have passed once more. */
	public b_2(final float pTimerSeconds, final boolean pAutoReset, final a_2 pTimerCallback) {
		seconds = pTimerSeconds;
		autoReset = pAutoReset;
		callback = pTimerCallback;
	}

	@Override
	public void a_(final float pSecondsElapsed) {
		if (!fired) {
			elapsed += pSecondsElapsed;
			while (!fired && elapsed >= seconds) {
				if (autoReset) {
					elapsed -= seconds;
				} else {
					fired = true;
				}
				callback.a(this);
				if (seconds <= 0) {
					break;
				}
			}
		}
	}

	@Override
	public void t_() {
		elapsed = 0;
		fired = false;
	}
}
