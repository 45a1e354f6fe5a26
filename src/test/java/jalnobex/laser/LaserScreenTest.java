/*
 * Opens LaserScreen with the ScreenTests helpers and checks what touches and clicks change. These
 * are the ray view's visibility, the shadow vibrator, the flash mode read back from a shadow
 * camera, saved preferences and the next activity started. The aajl fields are static, so setUp
 * fixes them and open sets blockedCount before each launch. tearDown removes any camera a test
 * registered. torchReaches polls the flash mode rather than asserting once, and the last test uses
 * real sleeps to see whether the screen keeps posting to the main looper.
 */
package jalnobex.laser;

import android.content.Context;
import android.hardware.Camera;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.joke.prank.broken.screen.R;

import jalnobex.sl.aajl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowVibrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The laser screen: the ray while held, its toggles, the camera light and its buttons. */
@RunWith(RobolectricTestRunner.class)
public class LaserScreenTest extends ScreenTests {

    @Before
    public void setUp() {
        aajl.crackScreenIndex = 1;
        aajl.lastSelectedIndex = 1;
    }

    @After
    public void tearDown() {
        // ShadowCamera's camera info is static, so a camera added in one test would otherwise
        // still be there for noCameraLeavesTheScreenWorking.
        ShadowCamera.clearCameraInfo();
    }

    private LaserScreen open(int openLasers) {
        // Written before the screen starts so it launches with the given count; the tests use 4
        // and 3, and 3 is the grey-light case.
        aajl.blockedCount = openLasers;
        return open(LaserScreen.class, null);
    }

    private static void touch(View view, int action) {
        touch(view, action, 5, 5);
    }

    private static View view(LaserScreen screen, String name) throws Exception {
        return (View) get(screen, name);
    }

    /** Waits for the strobe thread to set the torch, as the camera's own parameters tell. */
    private static boolean torchReaches(String mode) throws InterruptedException {
        // 100 tries 20 ms apart allow about two seconds; Camera.open(0) is called on each try to
        // read the current parameters, and false comes back if the mode never shows.
        for (int i = 0; i < 100; i++) {
            if (mode.equals(Camera.open(0).getParameters().getFlashMode())) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    @Test
    public void holdingShowsTheRayVibratesAndStrobesTheLight() throws Exception {
        // Camera 0 is registered before the screen opens; the next test leaves it out to check the
        // screen without one.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        LaserScreen screen = open(4);
        // The screen shows its own layout, with the chosen laser's ray hidden.
        assertSame(screen.rootLayout, ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals(View.GONE, screen.rayView.getVisibility());
        ShadowVibrator vibrator = shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE));

        touch(screen.touchArea, MotionEvent.ACTION_DOWN);
        assertEquals(View.VISIBLE, screen.rayView.getVisibility());
        assertTrue(vibrator.isVibrating());
        assertTrue(torchReaches(Camera.Parameters.FLASH_MODE_TORCH));

        touch(screen.touchArea, MotionEvent.ACTION_UP);
        assertEquals(View.GONE, screen.rayView.getVisibility());
        assertTrue(vibrator.isCancelled());
        assertTrue(torchReaches(Camera.Parameters.FLASH_MODE_OFF));

        touch(screen.touchArea, MotionEvent.ACTION_DOWN);
        touch(screen.touchArea, MotionEvent.ACTION_CANCEL); // e.g. the app is left mid-touch
        assertEquals(View.GONE, screen.rayView.getVisibility());
        assertTrue(vibrator.isCancelled());
        assertTrue(torchReaches(Camera.Parameters.FLASH_MODE_OFF));
    }

    @Test
    public void noCameraLeavesTheScreenWorking() {
        // No camera info is added here, so the ray must still show and hide with touch when there
        // is no camera.
        LaserScreen screen = open(4);
        touch(screen.touchArea, MotionEvent.ACTION_DOWN);
        assertEquals(View.VISIBLE, screen.rayView.getVisibility());
        touch(screen.touchArea, MotionEvent.ACTION_UP);
        assertEquals(View.GONE, screen.rayView.getVisibility());
    }

    @Test
    public void togglesSwitchAndPersist() throws Exception {
        // brilla_on starts true so the light click has something to switch off; sound_on and
        // vibra_on are read with default true, so false proves they were written.
        prefs.edit().putBoolean("brilla_on", true).commit();
        LaserScreen screen = open(4);
        view(screen, "soundOnView").performClick();
        view(screen, "vibraOnView").performClick();
        screen.lightOnView.performClick();
        assertFalse(prefs.getBoolean("sound_on", true));
        assertFalse(prefs.getBoolean("vibra_on", true));
        assertFalse(prefs.getBoolean("brilla_on", true));

        // A second screen reads the saved values: the off views show, a touch starts no vibration,
        // and laserOn stays false.
        screen = open(4);
        assertEquals(View.VISIBLE, view(screen, "soundOffView").getVisibility());
        assertEquals(View.GONE, view(screen, "vibraOnView").getVisibility());
        assertEquals(View.VISIBLE, screen.lightOffView.getVisibility());
        touch(screen.touchArea, MotionEvent.ACTION_DOWN);
        assertFalse(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        assertFalse(LaserScreen.laserOn);
    }

    @Test
    public void underFourLasersTheLightIsGrey() throws Exception {
        prefs.edit().putBoolean("brilla_on", true).commit();
        // With 3 the light's on and off views are both gone even though brilla_on is true;
        // clicking the grey view brings up a dialog, and a touch leaves laserOn false.
        LaserScreen screen = open(3);
        assertEquals(View.GONE, screen.lightOnView.getVisibility());
        assertEquals(View.GONE, screen.lightOffView.getVisibility());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        view(screen, "lightGreyView").performClick();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        touch(screen.touchArea, MotionEvent.ACTION_DOWN);
        assertFalse(LaserScreen.laserOn);
    }

    @Test
    public void reachedFromTheMenuItsButtonsBlinkAndLead() {
        prefs.edit().putInt(aamp.coinsKey, 2500).commit();
        aaminijuegos menu = open(aaminijuegos.class, null);
        ((ViewGroup) menu.findViewById(R.id.jl_ll_buttons_3)).getChildAt(0).performClick();
        assertTrue(menu.isFinishing());
        // The intent the menu started is replayed through open, so the screen starts as it would
        // from the menu.
        LaserScreen screen = open(LaserScreen.class, shadowOf(menu).getNextStartedActivity());
        assertEquals(View.VISIBLE, screen.lightOnView.getVisibility());
        RelativeLayout.LayoutParams shop = (RelativeLayout.LayoutParams) screen.shopViews[0].getLayoutParams();
        // The shop view's bottom edge, top margin plus height, must not pass screenHeight.
        assertTrue(shop.topMargin + shop.height <= screen.screenHeight);
        ImageView[] blinking = {screen.minigameViews[0], screen.minigameViews[1], screen.shopViews[0], screen.shopViews[1]};
        // Visibilities are recorded before setupLayout so each of the four views can be shown to
        // have flipped.
        int[] before = new int[blinking.length];
        for (int i = 0; i < blinking.length; i++) {
            before[i] = blinking[i].getVisibility();
        }
        // The frame loop's call.
        screen.setupLayout();
        for (int i = 0; i < blinking.length; i++) {
            assertNotEquals(before[i], blinking[i].getVisibility());
        }

        screen.minigameViews[0].performClick();
        // Each click is checked by the class name next() returns: the minigames menu, aatmio and,
        // on back, aajl, after which the screen is finishing.
        assertEquals(aaminijuegos.class.getName(), next());
        screen.shopViews[0].performClick();
        assertEquals(aatmio.class.getName(), next());
        screen.onBackPressed();
        assertEquals(aajl.class.getName(), next());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void blinkingStopsWhilePausedAndGoesOnOnResume() throws Exception {
        open(4);
        // idle() drains what was already posted before the pause; the looper must stay idle
        // through the sleep while paused, and after resume something is posted again within the
        // same 1300 ms.
        front.pause();
        idle();
        Thread.sleep(1300); // two of the frame loop's 600 ms steps
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        front.resume();
        Thread.sleep(1300);
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
    }
}
