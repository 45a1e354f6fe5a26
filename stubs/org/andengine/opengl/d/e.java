package org.andengine.opengl.d;

/** Stand-in for AndEngine's VertexBufferObjectManager (obfuscated org.andengine.opengl.d.e); nothing is drawn, so it holds nothing. */
public class e {
}
