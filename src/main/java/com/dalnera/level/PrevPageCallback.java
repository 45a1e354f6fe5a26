package com.dalnera.level;

/** Re-enables swiping when the scroll started by a {@link PrevPageButton} finishes. */
final class PrevPageCallback implements org.andengine.c.a.h.a_2 {
	final PrevPageButton button;

	PrevPageCallback(final PrevPageButton button) {
		this.button = button;
	}

	@Override
	public final void a(final Object pTag) {
	}

	@Override
	public final void a(final org.andengine.g.g.g pEntity, final Object pTag) {
		// This is attached only to the panel's modifier, so swiping comes back when the panel
		// scroll ends.
		button.scene.canSwipe = true;
	}
}
