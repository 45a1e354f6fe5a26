package org.andengine.a.b;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for AndEngine's Music (obfuscated org.andengine.a.b.a_2) made from an audio asset. The device's audio
 * output is not rebuilt: it keeps whether the music plays.
 */
public class a_2 {
	private boolean playing;

	/** Music from the audio asset at the path; fails as the engine does when it is missing. */
	public a_2(final Context pContext, final String pAssetPath) throws IOException {
		final InputStream in = pContext.getAssets().open(pAssetPath);
		in.close();
	}

	/** Plays. */
	public void e() {
		playing = true;
	}

	/** Stops. */
	public void f() {
		playing = false;
	}

	/** Whether it plays. */
	public boolean k() {
		return playing;
	}

	/** Resumes. */
	public void l() {
		playing = true;
	}
}
