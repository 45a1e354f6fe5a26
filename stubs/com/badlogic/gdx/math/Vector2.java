package com.badlogic.gdx.math;

/** Stand-in for libGDX's Vector2 (fields obfuscated: a is x, b is y). */
public class Vector2 {
	public float a;
	public float b;

	public Vector2(final float pX, final float pY) {
		a = pX;
		b = pY;
	}
}
