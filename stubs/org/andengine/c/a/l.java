package org.andengine.c.a;

/** Stand-in for AndEngine's MoveYModifier (obfuscated org.andengine.c.a.l): moves the centre's y over time. */
public class l extends e {
	private final float from;
	private final float to;

	public l(final float pDuration, final float pFromY, final float pToY) {
		this(pDuration, pFromY, pToY, null);
	}

	public l(final float pDuration, final float pFromY, final float pToY, final h.a_2 pListener) {
		super(pDuration, pListener, null);
		from = pFromY;
		to = pToY;
	}

	@Override
	protected void apply(final org.andengine.c.a_2 pEntity, final float pShare) {
		pEntity.setY(from + (to - from) * pShare);
	}
}
