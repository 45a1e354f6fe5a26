package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

/** Stand-in for Box2D's BodyDef: a body's type and starting position (in metres). */
public class BodyDef {
	public BodyType type = BodyType.StaticBody;
	public final Vector2 position = new Vector2(0, 0);

	/** Static bodies stay put, kinematic ones move at their velocity, dynamic ones also fall under gravity. */
	public enum BodyType {
		StaticBody, KinematicBody, DynamicBody
	}
}
