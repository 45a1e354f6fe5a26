/*
 * An empty list is finished at once here; AndEngine's sequence modifier throws instead.
 */
package org.andengine.c.a;

/** Stand-in for AndEngine's SequenceEntityModifier (obfuscated org.andengine.c.a.p): runs its modifiers one after another. */
public class p implements h {
	private final h[] modifiers;
	private int current;

	public p(final h... pModifiers) {
		modifiers = pModifiers;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final org.andengine.c.a_2 pEntity) {
		float left = pSecondsElapsed;
		while (current < modifiers.length) {
			left -= modifiers[current].onUpdate(left, pEntity);
			if (!modifiers[current].isFinished()) {
				break;
			}
			current++;
		}
		return pSecondsElapsed - left;
	}

	@Override
	public boolean isFinished() {
		return current >= modifiers.length;
	}

	@Override
	public void reset() {
		current = 0;
		for (final h modifier : modifiers) {
			modifier.reset();
		}
	}
}
