package org.andengine.c.a;

/** Stand-in for AndEngine's LoopEntityModifier (obfuscated org.andengine.c.a.i): repeats a modifier forever or n times. */
public class i implements h {
	private final h modifier;
	private final int loops;
	private int done;

	public i(final h pModifier) {
		this(pModifier, -1);
	}

	public i(final h pModifier, final int pLoopCount) {
		modifier = pModifier;
		loops = pLoopCount;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final org.andengine.c.a_2 pEntity) {
		float left = pSecondsElapsed;
		while (!isFinished()) {
			final float used = modifier.onUpdate(left, pEntity);
			left -= used;
			if (!modifier.isFinished()) {
				break;
			}
			done++;
			if (!isFinished()) {
				modifier.reset();
			}
			if (used <= 0 || left <= 0) {
				break;
			}
		}
		return pSecondsElapsed - left;
	}

	@Override
	public boolean isFinished() {
		return loops >= 0 && done >= loops;
	}

	@Override
	public void reset() {
		done = 0;
		modifier.reset();
	}
}
