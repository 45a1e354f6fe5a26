package com.dalnera.level;

/** Re-enables swiping when the scroll started by a {@link NextPageButton} finishes. */
final class NextPageCallback implements org.andengine.c.a.h.a_2 {
	final NextPageButton button;

	NextPageCallback(final NextPageButton button) {
		this.button = button;
	}

	@Override
	public final void a(final Object pTag) {
	}

	@Override
	public final void a(final org.andengine.g.g.g pEntity, final Object pTag) {
		button.scene.canSwipe = true;
	}
}
