package org.andengine.c.a;

/** Stand-in for AndEngine's ScaleModifier (obfuscated org.andengine.c.a.o). */
public class o extends e {
	private final float from;
	private final float to;

	public o(final float pDuration, final float pFromScale, final float pToScale) {
		super(pDuration, null, null);
		from = pFromScale;
		to = pToScale;
	}

	@Override
	protected void apply(final org.andengine.c.a_2 pEntity, final float pShare) {
		pEntity.g(from + (to - from) * pShare);
	}
}
