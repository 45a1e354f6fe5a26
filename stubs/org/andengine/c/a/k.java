package org.andengine.c.a;

/**
 * Stand-in for the game engine's MoveXModifier with a fixed duration (obfuscated org.andengine.c.a.k): moves the
 * centre's x over DURATION seconds.
 */
public class k extends e {
	public static final float DURATION = 0.5f;
	private final float from;
	private final float to;

	public k(final float pFromX, final float pToX, final org.andengine.g.g.a.e pEase) {
		this(pFromX, pToX, null, pEase);
	}

	public k(final float pFromX, final float pToX, final h.a_2 pListener, final org.andengine.g.g.a.e pEase) {
		super(DURATION, pListener, pEase);
		from = pFromX;
		to = pToX;
	}

	@Override
	protected void apply(final org.andengine.c.a_2 pEntity, final float pShare) {
		pEntity.b(from + (to - from) * pShare);
	}
}
