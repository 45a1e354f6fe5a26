package com.badlogic.gdx.physics.box2d;

/** Stand-in for Box2D's FixtureDef: the material of a body's shape (the stand-in world computes no contacts). */
public class FixtureDef {
	public float density;
	public float restitution;
	public float friction;
	public boolean isSensor;
	/** Box2D's filter category and mask bits. */
	public short categoryBits = 1;
	public short maskBits = -1;
}
