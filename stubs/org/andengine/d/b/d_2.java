package org.andengine.d.b;

/** Stand-in for AndEngine's TMXTile (obfuscated org.andengine.d.b.d_2): a map cell or object and its properties. */
public class d_2 {
	/** The properties. */
	public final i<g> e = new i<g>();
}
