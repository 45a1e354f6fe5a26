package org.andengine.a.c;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for AndEngine's Sound (not named by the game) made from an audio asset. The device's audio output is not
 * rebuilt: it counts how often the sound was played.
 */
public class b {
	private int plays;

	/** The sound in the audio asset at the path; fails as the engine does when it is missing. */
	public b(final Context pContext, final String pAssetPath) throws IOException {
		final InputStream in = pContext.getAssets().open(pAssetPath);
		in.close();
	}

	/** Plays. */
	public void e() {
		plays++;
	}

	public int getPlayCount() {
		return plays;
	}
}
