package org.andengine.c.c;

/** Stand-in for AndEngine's ITouchArea (obfuscated org.andengine.c.c.d_2): registered on a scene with a(touch area). */
public interface d_2 {
	/** Whether the scene point lies on the area. */
	boolean contains(float pSceneX, float pSceneY);

	/** The scene point relative to the area's lower-left corner. */
	float[] toLocal(float pSceneX, float pSceneY);

	/** Called with a touch on the area; answers whether it was taken. */
	boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
}
