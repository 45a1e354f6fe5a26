package org.andengine.e.b;

/** Stand-in for AndEngine's TouchEvent (obfuscated org.andengine.e.b.a_2): an action at a point in scene coordinates. */
public class a_2 {
	public static final int ACTION_DOWN = 0;
	public static final int ACTION_UP = 1;
	public static final int ACTION_CANCEL = 3;
	private final int action;
	private final float x;
	private final float y;

	public a_2(final int pAction, final float pX, final float pY) {
		action = pAction;
		x = pX;
		y = pY;
	}

	/** The action (0 down, 1 up, 2 move, 3 cancel). */
	public int d() {
		return action;
	}

	/** Whether it is a press. */
	public boolean e() {
		return action == ACTION_DOWN;
	}

	/** Whether it is a release. */
	public boolean f() {
		return action == ACTION_UP;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}
}
