package org.andengine.b.b;

/** Stand-in for AndEngine's IUpdateHandler (obfuscated org.andengine.b.b.c_2): run once a frame. */
public interface c_2 {
	/** Called each frame with the seconds since the last one. */
	void a_(float pSecondsElapsed);

	/** Resets the handler. */
	void t_();
}
