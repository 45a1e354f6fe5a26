package org.andengine.c.a;

/**
 * Stand-in for AndEngine's duration entity modifier base (not named by the game): runs for a fixed time, calls
 * apply with the share done each frame, and tells its listener when it starts and ends.
 */
public abstract class e implements h {
	private final float duration;
	private final h.a_2 listener;
	private final org.andengine.g.g.a.e ease;
	private float elapsed;
	private boolean started;
	private boolean finished;

	protected e(final float pDuration, final h.a_2 pListener, final org.andengine.g.g.a.e pEase) {
		duration = pDuration;
		listener = pListener;
		ease = pEase == null ? org.andengine.g.g.a.e.a() : pEase;
	}

	/** Sets the entity to the state reached at the given share (0 to 1) of the change. */
	protected abstract void apply(org.andengine.c.a_2 pEntity, float pShare);

	@Override
	public float onUpdate(final float pSecondsElapsed, final org.andengine.c.a_2 pEntity) {
		if (finished) {
			return 0;
		}
		if (!started) {
			started = true;
			if (listener != null) {
				listener.a(pEntity);
			}
		}
		float used = pSecondsElapsed;
		if (pSecondsElapsed >= duration - elapsed) {
			used = duration - elapsed;
			elapsed = duration;
		} else {
			elapsed += pSecondsElapsed;
		}
		apply(pEntity, ease.a(elapsed, duration));
		if (elapsed >= duration) {
			finished = true;
			if (listener != null) {
				listener.a(this, pEntity);
			}
		}
		return used;
	}

	@Override
	public boolean isFinished() {
		return finished;
	}

	@Override
	public void reset() {
		elapsed = 0;
		started = false;
		finished = false;
	}
}
