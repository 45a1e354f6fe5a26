package jalnobex.laser;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.joke.prank.broken.screen.R;

/**
 * The laser screens' sounds: one SoundPool for the process, loaded once by {@link #init}.
 */
public final class SoundPlayer {

    private static SoundPool soundPool = null;
    /** The crack (zap) sound, looped while the screen is touched. */
    public static int zpSoundId;
    /** The coin sound of the reward animation. */
    public static int coinSoundId;

    /** Loads the sounds the first time; later calls keep the loaded pool. */
    public static synchronized void init(Context context) {
        if (soundPool == null) {
            soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
            zpSoundId = soundPool.load(context.getApplicationContext(), R.raw.zp, 1);
            coinSoundId = soundPool.load(context.getApplicationContext(), R.raw.coin, 1);
        }
    }

    /**
     * @param loop -1 loops until {@link #stop}, 0 plays once.
     * @return The stream id to pass to {@link #stop}, 0 when nothing plays.
     */
    public static int play(int soundId, int loop) {
        if (soundPool == null) {
            return 0;
        }
        return soundPool.play(soundId, 1.0f, 1.0f, 1, loop, 1.0f);
    }

    public static void stop(int streamId) {
        if (soundPool != null) {
            soundPool.stop(streamId);
        }
    }
}
