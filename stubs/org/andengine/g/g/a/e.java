package org.andengine.g.g.a;

/** Stand-in for an AndEngine ease function (obfuscated org.andengine.g.g.a.e); this one eases linearly. */
public class e {
	private static final e INSTANCE = new e();

	public static e a() {
		return INSTANCE;
	}

	/** The share of the change done after elapsed of duration seconds. */
	public float a(final float pElapsed, final float pDuration) {
		return pDuration <= 0 ? 1 : pElapsed / pDuration;
	}
}
