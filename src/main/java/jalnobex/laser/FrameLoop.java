package jalnobex.laser;

/**
 * Animation thread of a {@link BaseGameActivity}: calls its setupLayout every startTime ms, except
 * while {@link #paused}, until the activity sets {@link #running} to false in onDestroy.
 */
final class FrameLoop extends Thread {

    /** One frame at 60 fps, used when the activity gives no positive interval. */
    private static final long FRAME_MILLIS = 16L;

    /** The activity synchronizes on this object and sets it to false to end the loop. */
    volatile Boolean running = Boolean.TRUE;

    /** Set while the activity is paused: no frame is drawn until onResume clears it. */
    volatile boolean paused;

    private final BaseGameActivity activity;
    private final long interval;

    FrameLoop(BaseGameActivity activity, long startTime) {
        this.activity = activity;
        this.interval = startTime > 0 ? startTime : FRAME_MILLIS;
        setDaemon(true);
    }

    @Override
    public void run() {
        while (running) {
            if (!paused) {
                activity.setupLayout();
            }
            try {
                sleep(interval);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
