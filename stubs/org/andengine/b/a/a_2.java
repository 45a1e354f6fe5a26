package org.andengine.b.a;

/** Stand-in for the game's camera type (obfuscated org.andengine.b.a.a_2), a Camera the level scenes are given. */
public class a_2 extends b_2 {
	public a_2(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}
}
