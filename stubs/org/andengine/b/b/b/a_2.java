package org.andengine.b.b.b;

/** Stand-in for AndEngine's ITimerCallback (obfuscated org.andengine.b.b.b.a_2). */
public interface a_2 {
	/** Called once the timer's time has passed. */
	void a(b_2 pTimerHandler);
}
