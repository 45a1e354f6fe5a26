package org.andengine.c.c;

import java.util.ArrayList;

/**
 * Stand-in for AndEngine's Scene (not named by the game): the root entity, with its touch areas. A touch goes to
 * the topmost registered area under it that takes it, else to the scene's touch listener; with aK set, the area that took a press gets the rest of that
 * gesture, wherever it moves.
 */
public class e extends org.andengine.c.a_2 {
	/** Binds a gesture to the touch area that took its press. */
	public boolean aK;
	private final ArrayList<d_2> touchAreas = new ArrayList<d_2>();
	private d_2 bound;
	private OnSceneTouchListener listener;

	/** Registers a touch area. */
	public void a(final d_2 pTouchArea) {
		touchAreas.add(pTouchArea);
	}

	/** Gets the touches that no touch area takes. */
	public void setOnSceneTouchListener(final OnSceneTouchListener pListener) {
		listener = pListener;
	}

	/** Hands a touch in scene coordinates to the touch areas; answers whether one took it. */
	public boolean onSceneTouchEvent(final org.andengine.e.b.a_2 pSceneTouchEvent) {
		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();
		if (aK && bound != null && !pSceneTouchEvent.e()) {
			final d_2 area = bound;
			if (pSceneTouchEvent.f() || pSceneTouchEvent.d() == org.andengine.e.b.a_2.ACTION_CANCEL) {
				bound = null;
			}
			final float[] local = area.toLocal(x, y);
			return area.a(pSceneTouchEvent, local[0], local[1]);
		}
		for (int i = touchAreas.size() - 1; i >= 0; i--) {
			final d_2 area = touchAreas.get(i);
			if (area.contains(x, y)) {
				final float[] local = area.toLocal(x, y);
				if (area.a(pSceneTouchEvent, local[0], local[1])) {
					if (aK && pSceneTouchEvent.e()) {
						bound = area;
					}
					return true;
				}
			}
		}
		return listener != null && listener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	/** Stand-in for IOnSceneTouchListener. */
	public interface OnSceneTouchListener {
		boolean onSceneTouchEvent(e pScene, org.andengine.e.b.a_2 pSceneTouchEvent);
	}
}
