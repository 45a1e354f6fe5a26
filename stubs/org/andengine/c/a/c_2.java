package org.andengine.c.a;

/** Stand-in for AndEngine's DelayModifier (obfuscated org.andengine.c.a.c_2): waits, then tells its listener. */
public class c_2 extends e {
	public c_2(final float pDuration, final h.a_2 pListener) {
		super(pDuration, pListener, null);
	}

	@Override
	protected void apply(final org.andengine.c.a_2 pEntity, final float pShare) {
	}
}
