package org.andengine.d.b;

import java.util.ArrayList;

/** Stand-in for AndEngine's TMXProperties (obfuscated org.andengine.d.b.i): a list of map properties. */
public class i<T extends g> extends ArrayList<T> {
}
