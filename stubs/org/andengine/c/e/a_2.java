package org.andengine.c.e;

/**
 * Stand-in for AndEngine's AnimatedSprite (obfuscated org.andengine.c.e.a_2): a tiled sprite stepping through
 * frames held for the given milliseconds, frame i showing tile i (wrapped to the tile count).
 */
public class a_2 extends f {
	/** Whether an animation runs. */
	public boolean aF;
	private long[] durations;
	private a_3 listener;
	private boolean looping;
	private int frame;
	private float frameMs;

	public a_2(final float pX, final float pY, final org.andengine.opengl.c.c.c_2 pTiledTextureRegion,
			final org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public a_2(final float pX, final float pY, final float pWidth, final float pHeight,
			final org.andengine.opengl.c.c.c_2 pTiledTextureRegion,
			final org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	/** Plays the frames over and over. */
	public void a(final long[] pFrameDurations, final a_3 pListener) {
		animate(pFrameDurations, pListener, true);
	}

	/** Plays the frames once. */
	public void b(final long[] pFrameDurations, final a_3 pListener) {
		animate(pFrameDurations, pListener, false);
	}

	private void animate(final long[] pFrameDurations, final a_3 pListener, final boolean pLooping) {
		durations = pFrameDurations;
		listener = pListener;
		looping = pLooping;
		frame = -1;
		frameMs = 0;
		aF = true;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (aF) {
			if (frame < 0) {
				if (listener != null) {
					listener.a();
				}
				showFrame(0);
			} else {
				frameMs += pSecondsElapsed * 1000;
			}
			// each step moves at least one frame, so a pass over all frames ends the loop even when they last 0 ms
			for (int steps = 0; aF && frame >= 0 && frameMs >= durations[frame] && steps < durations.length; steps++) {
				frameMs -= durations[frame];
				if (frame + 1 < durations.length) {
					showFrame(frame + 1);
				} else if (looping) {
					if (listener != null) {
						listener.b();
					}
					showFrame(0);
				} else {
					aF = false;
					if (listener != null) {
						listener.c();
					}
				}
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	private void showFrame(final int pFrame) {
		frame = pFrame;
		aM = pFrame % Math.max(1, ac());
		if (listener != null) {
			listener.a(pFrame);
		}
	}

	/**
	 * Stand-in for IAnimationListener: a() when an animation starts, a(frame) when a frame shows, b() at the end
	 * of each loop, c() when a single run ends.
	 */
	public interface a_3 {
		void a();

		void a(int pFrame);

		void b();

		void c();
	}
}
