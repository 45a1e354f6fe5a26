package org.andengine.opengl.util;

/** Stand-in for AndEngine's GLState (obfuscated org.andengine.opengl.util.c_2); nothing is drawn. */
public class c_2 {
	private boolean dither;

	/** Enables dithering. */
	public void c() {
		dither = true;
	}
}
