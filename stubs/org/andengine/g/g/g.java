package org.andengine.g.g;

/** Stand-in for AndEngine's IModifier (obfuscated org.andengine.g.g.g): a change that runs over time. */
public interface g {
	boolean isFinished();

	/** Starts the modifier over. */
	void reset();
}
