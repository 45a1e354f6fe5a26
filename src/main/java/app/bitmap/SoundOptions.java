package app.bitmap;

/**
 * The bubble game's sound setting; sound is on.
 */
public final class SoundOptions {
	private static boolean soundEnabled = true;

	public static boolean isSoundEnabled() {
		return soundEnabled;
	}
}
