package org.andengine.d.b;

/** Stand-in for AndEngine's TMXTileProperty (obfuscated org.andengine.d.b.g): a named property of a map tile or object. */
public class g {
	/** The name. */
	public final String a;

	public g(final String pName) {
		a = pName;
	}
}
