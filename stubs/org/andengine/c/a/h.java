package org.andengine.c.a;

/** Stand-in for AndEngine's IEntityModifier (obfuscated org.andengine.c.a.h): registered on an entity with a(modifier). */
public interface h extends org.andengine.g.g.g {
	/** Runs the modifier for up to the given seconds on the entity; answers the seconds it used. */
	float onUpdate(float pSecondsElapsed, org.andengine.c.a_2 pEntity);

	/** Stand-in for IEntityModifierListener: a(item) when the modifier starts, a(modifier, item) when it ends. */
	interface a_2 {
		void a(Object pItem);

		void a(org.andengine.g.g.g pModifier, Object pItem);
	}
}
