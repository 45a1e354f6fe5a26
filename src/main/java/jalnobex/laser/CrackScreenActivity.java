/*
 * Runs the touch-driven screen inside BaseGameActivity. initViews builds a RenderEngine and a
 * RenderView tinted by aajl.crackScreenIndex. The view's touch listener passes touch positions and
 * pressed state to the view and loops a sound and vibration while a finger is down. In fast mode
 * it also strobes the camera flash. On the third and sixth taps it offers a rate or share dialog,
 * and firstResume then suppresses the ad that onResume would otherwise show on return. The camera
 * is opened in onResume and released in onPause.
 */
package jalnobex.laser;

import android.content.Intent;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import ad.networks.AdManager2;

import jalnobex.a.RenderEngine;
import jalnobex.a.RenderView;
import jalnobex.sl.aajl;

import java.util.Random;

public class CrackScreenActivity extends BaseGameActivity {
    private boolean fastMode = false;
    private float touchX;
    private float touchY;
    /**
     * Public and static so other classes can see whether a finger is down; it is only updated in
     * fast mode.
     */
    public static boolean isTouching = false;
    private boolean pressed= false;
    private int soundId;
    private CameraFlash cameraFlash = null;
    private Random random;
    private boolean alternate;
    /**
     * Counts ACTION_DOWN events for the dialog schedule.
     */
    private int tapCount;
    /**
     * Indexed by aajl.crackScreenIndex, which must stay within 0 to 4.
     */
    private static final int[] COLORS = {Color.BLUE, Color.RED, 0xFFFFCC00, 0xFF006600, 0xFF006600};
    private RenderEngine engine = null;
    
    /**
     * Set false after a dialog is shown, which skips the ad on the next onResume; onResume then
     * sets it back to true.
     */
    private boolean firstResume = true;

    @Override
    protected final int getLayoutType() {
        return 4;
    }

    @Override
    protected final void initViews() {
        random = new Random();
        alternate = random.nextBoolean();
        tapCount = 0;
        SoundPlayer.init(getApplicationContext());

        engine = new RenderEngine(screenWidth, screenHeight);
        engine.init();

        // Fast mode turns on once aajl.blockedCount reaches 4, and it is fixed for this activity
        // instance.
        fastMode = aajl.blockedCount >= 4;
        try {
            // Construction may fail, leaving cameraFlash null. Every use checks for that.
            cameraFlash = new CameraFlash();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        renderView = new RenderView(this, engine, COLORS[aajl.crackScreenIndex]);
        renderView.setWillNotDraw(false);
        renderView.setBackgroundColor(0x00000000);
        rootLayout.setBackgroundColor(0x00000000);
        renderView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                final boolean result;

                // On release or a cancelled gesture, stop the looping sound and vibration and let
                // the view draw its released state.
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (fastMode) {
                        isTouching = false;
                    }

                    SoundPlayer.stop(soundId);
                    VibrationHelper.cancelVibration(getApplicationContext());
                    pressed = false;
                    // renderView.pressed is the opposite of the local flag: true after release and
                    // false while touching.
                    renderView.pressed = true;
                    v.invalidate();

                    result = true;
                } else if ((event.getAction() == (MotionEvent.ACTION_DOWN))
                        || event.getAction() == (MotionEvent.ACTION_MOVE)) {
                    touchX = event.getX();
                    touchY = event.getY();
                    renderView.touchX = touchX;
                    renderView.touchY = touchY;
                    if (fastMode) {
                        isTouching = true;

                        if (cameraFlash != null) {
                            cameraFlash.startStrobe();
                        }
                    }

                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // Stopping the previous sound first keeps repeated downs from stacking
                        // loops.
                        SoundPlayer.stop(soundId);
                        soundId = SoundPlayer.play(SoundPlayer.zpSoundId, -1);
                        tapCount++;
                        // Only taps 3 and 6 qualify; tap 9 is past the limit of 7. The dialog
                        // tried first depends on alternate. If it does not show, the other is
                        // tried, and either one showing clears firstResume.
                        if (tapCount % 3 == 0 && tapCount < 7) {
                            if (alternate) {
                                if (!showRateDialog(false, CrackScreenActivity.this, tracker)) {
                                    if (showShareDialog(helper, CrackScreenActivity.this, tracker)) {
                                        firstResume = false;
                                    }
                                } else {
                                    firstResume = false;
                                }
                            } else {
                                if (!showShareDialog(helper, CrackScreenActivity.this, tracker)) {
                                    if (showRateDialog(false, CrackScreenActivity.this, tracker)) {
                                        firstResume = false;
                                    }
                                } else {
                                    firstResume = false;
                                }
                            }

                            // Flips the order on each qualifying tap, so tap 6 starts with the
                            // dialog tried second at tap 3.
                            alternate = !alternate;
                        }
                    }

                    // Runs on both DOWN and MOVE. The pattern repeats until ACTION_UP or ACTION_CANCEL stops it.
                    VibrationHelper.startVibration(getApplicationContext());
                    pressed = true;
                    renderView.pressed = false;
                    v.invalidate();

                    result = true;
                } else {
                    // Other actions, such as pointer changes, are left unconsumed.
                    result = false;
                }

                return result;
            }
        });
    }

    @Override
    public final void onShareResult(int resCode, int callerCode) {
        // The shop pays shares by the same rule.
        rewardShare(resCode, callerCode);
    }

    @Override
    protected final boolean shouldAnimate() {
        return true;
    }

    @Override
    protected final void setupLayout() {
        // Posts the redraw to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                renderView.invalidate();
            }
        });

    }

    @Override
    public void onBackPressed() {

        // Back leaves only when no ad on screen took the press (it closes instead).
        if (!AdManager2.onBackPressed()) {
            // Goes back to the aajl activity and finishes this one, so this screen leaves the back
            // stack.
            startActivity(new Intent(getApplicationContext(), aajl.class));
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (cameraFlash != null) {
            cameraFlash.openCamera();
        }

        // An ad is tried on every resume except the one right after a dialog was shown.
        if (firstResume) {
            AdManager2.tryShowAd(this);
        }

        firstResume = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (cameraFlash != null) {
            cameraFlash.releaseCamera();
        }
    }
}
