package org.andengine.c.a;

/** Stand-in for AndEngine's AlphaModifier (obfuscated org.andengine.c.a.a_2). */
public class a_2 extends e {
	private final float from;
	private final float to;

	public a_2(final float pDuration, final float pFromAlpha, final float pToAlpha) {
		super(pDuration, null, null);
		from = pFromAlpha;
		to = pToAlpha;
	}

	@Override
	protected void apply(final org.andengine.c.a_2 pEntity, final float pShare) {
		pEntity.setAlpha(from + (to - from) * pShare);
	}
}
