/*
 * Loads nine sound clips into a SoundPool when constructed and plays one by its slot index, at the
 * current music-stream volume, only while the global sound option is on. release frees the pool
 * and clears the fields, so it must be the last call on an instance.
 */
package app.bitmap;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.joke.prank.broken.screen.R;

public final class SoundPlayer
{
	Context context;
	private int[] soundIds;
	private SoundPool soundPool;

	public SoundPlayer(Context context)
	{
		this.context = context;
		// The pool mixes at most 4 streams at once, all routed to the music stream.
		this.soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		// Slot order is the contract with callers: playSound takes these indices, so GameScreen
		// plays 0 on a win and 1 on a loss.
		this.soundIds = new int[9];
		this.soundIds[0] = this.soundPool.load(context, R.raw.asokdf_applause, 1);
		this.soundIds[1] = this.soundPool.load(context, R.raw.asokdf_lose, 1);
		this.soundIds[2] = this.soundPool.load(context, R.raw.asokdf_launch, 1);
		this.soundIds[3] = this.soundPool.load(context, R.raw.asokdf_destroy_group, 1);
		this.soundIds[4] = this.soundPool.load(context, R.raw.asokdf_rebound, 1);
		this.soundIds[5] = this.soundPool.load(context, R.raw.asokdf_stick, 1);
		this.soundIds[6] = this.soundPool.load(context, R.raw.asokdf_hurry, 1);
		this.soundIds[7] = this.soundPool.load(context, R.raw.asokdf_newroot_solo, 1);
		this.soundIds[8] = this.soundPool.load(context, R.raw.asokdf_noh, 1);
	}

	public final void playSound(int id)
	{
		if (SoundOptions.isSoundEnabled())
		{
			AudioManager audioManager = (AudioManager)this.context.getSystemService("audio");
			// The cast makes this float division: a stream volume of 5 out of a maximum of 15
			// gives 0.333, used for both channels.
			float volume = (float)audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			// Priority 1, no looping (0) and normal rate (1.0); an id outside 0 to 8 throws
			// ArrayIndexOutOfBoundsException.
			this.soundPool.play(this.soundIds[id], volume, volume, 1, 0, 1.0F);
		}
	}

	public final void release()
	{
		this.soundIds = null;
		this.context = null;
		this.soundPool.release();
		this.soundPool = null;
	}
}
