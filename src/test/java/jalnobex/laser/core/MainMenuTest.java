/*
 * Tests the way in and the main menu (aamp). The splash stops a running overlay service, waits 3 s
 * and opens the menu. The menu buttons start the laser chooser, the minigames and the shop, and
 * back shows the rate dialog and then the exit dialog. The first_time_openapp flag prompts once.
 * The coin helpers add coins, pay for best levels and announce unlocks. BaseGameActivity's frame
 * loop runs only while its screen is alive. Each open pauses the screen that was in front before,
 * as ScreenTests does.
 */
package jalnobex.laser.core;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import com.joke.prank.broken.screen.R;
import jalnobex.laser.BSService;
import jalnobex.laser.BaseGameActivity;
import jalnobex.laser.ScreenTests;
import jalnobex.laser.SplashActivity;
import jalnobex.laser.aaminijuegos;
import jalnobex.laser.aamp;
import jalnobex.laser.aatmio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The qualifiers fix a 360x640 dp portrait xhdpi screen, so layouts measure the same on every run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class MainMenuTest extends ScreenTests {

    /** The launcher's way in: the splash opens the main menu after 3 s. */
    private aamp launch() {
        open(SplashActivity.class, null);
        // Advances the main looper clock by 3 s, so the splash's delayed start of the menu fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(aamp.class.getName(), started(intent));
        // Passes the splash's own intent on, so the menu gets the extras the splash sent.
        return open(aamp.class, intent);
    }

    @Test
    public void splashStopsTheOverlayThenOpensTheMenuAndIgnoresBack() {
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, BSService.class);
        // Makes BSService appear running, so the splash has an overlay to stop when it is created.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));

        SplashActivity splash = open(SplashActivity.class, null);
        assertEquals(BSService.class.getName(), started(shadowOf(app).getNextStoppedService()));
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        // At 2900 ms nothing has been started yet; 100 ms later, at 3000 ms, the menu is started
        // and the splash finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(aamp.class.getName(), started(shadowOf(app).getNextStartedActivity()));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void menuButtonsOpenTheirScreens() {
        aamp menu = launch();
        ((ViewGroup) menu.findViewById(R.id.mp_ll_buttons_1)).getChildAt(0).performClick();
        // Compared by suffix, because aajl lives in the jalnobex.sl package.
        assertTrue(started(shadowOf(app).getNextStartedActivity()).endsWith(".aajl"));

        menu = open(aamp.class, null);
        ((ViewGroup) menu.findViewById(R.id.mp_ll_buttons_2)).getChildAt(0).performClick();
        assertEquals(aaminijuegos.class.getName(), started(shadowOf(app).getNextStartedActivity()));
        // The minigames button records "mp" so the minigames menu's back returns here, and it
        // finishes the menu. The shop button leaves the menu open.
        assertEquals("mp", aamp.lastScreen);
        assertTrue(menu.isFinishing());

        menu = open(aamp.class, null);
        ((ViewGroup) menu.findViewById(R.id.mp_ll_store)).getChildAt(0).performClick();
        assertEquals(aatmio.class.getName(), started(shadowOf(app).getNextStartedActivity()));
        assertFalse(menu.isFinishing());
    }

    /** The first press of back may go to a forced ad; the next one reaches the dialogs. */
    private static AlertDialog dialogOnBack(aamp menu) {
        // latestDialog() idles first, so a dialog posted by the press is shown before the check.
        menu.onBackPressed();
        if (latestDialog() == null) {
            menu.onBackPressed();
        }
        return latestDialog();
    }

    @Test
    public void backShowsTheRateDialogThenTheExitDialog() {
        aamp menu = launch();
        AlertDialog rate = dialogOnBack(menu);
        // The rate dialog's positive button opens the store page for this package, sets
        // rates_5_stars to 1 and shows a toast.
        assertEquals(app.getString(R.string.text_5_stars), message(rate));
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=" + app.getPackageName(), market.getDataString());
        assertEquals(1, prefs.getInt("rates_5_stars", 0));
        assertEquals(app.getString(R.string.click_on_5_stars), ShadowToast.getTextOfLatestToast());

        // With rates_5_stars at 2, back shows the exit dialog. The reset clears the rate dialog so
        // that it cannot be returned as the latest.
        prefs.edit().putInt("rates_5_stars", 2).commit();
        ShadowDialog.reset();
        AlertDialog exit = dialogOnBack(menu);
        assertEquals(app.getString(R.string.sure_exit), message(exit));
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(exit.isShowing());
        // The negative button only closes the dialog; the menu stays.
        assertFalse(menu.isFinishing());
    }

    @Test
    public void laterOpeningPromptsOnceAndClearsTheFlag() {
        launch();
        // The flag is set after the first launch, so only the next opening prompts. That opening
        // resets the flag to 0, so the third opening shows nothing.
        prefs.edit().putInt("first_time_openapp", 1).commit();
        ShadowDialog.reset();
        open(aamp.class, null);
        // No share app is installed, so either order ends on the rate dialog.
        assertEquals(app.getString(R.string.text_5_stars), message(latestDialog()));
        assertEquals(0, prefs.getInt("first_time_openapp", 1));
        ShadowDialog.reset();
        open(aamp.class, null);
        assertNull(latestDialog());
    }

    @Test
    public void coinsAddUpAndBestLevelsPayOnce() {
        aamp menu = launch();
        app.getSharedPreferences("play_games", Context.MODE_PRIVATE).edit().putInt("coinsCollectedGP", 7).commit();
        // addCoins returns the stored count: 0 + 100 = 100. getTotalCoins also counts the 7 in
        // play_games, giving 107.
        assertEquals(100, aamp.addCoins(menu, 100));
        assertEquals(107, aamp.getTotalCoins(menu));
        aamp.saveBestBalls(menu, 4);
        aamp.saveBestBalls(menu, 3);
        aamp.saveBestArcade(menu, 1);
        // The stored count goes from 100 to 130 over the three level saves, and none of them opens
        // a dialog.
        assertEquals(130, prefs.getInt(aamp.coinsKey, 0));
        assertNull(latestDialog());

        // 130 -> 260 crosses the first unlock cost (250).
        BaseGameActivity.showCoins(menu, 130.9f);
        assertEquals(260, prefs.getInt(aamp.coinsKey, 0));
        assertEquals(app.getString(R.string.news_lasers_unlocked), message(latestDialog()));
        assertTrue(ShadowToast.shownToastCount() > 0);

        menu.rewardCoins();
        assertTrue(message(latestDialog()).contains("50"));
    }

    /** A screen of the base class whose frame step counts its calls. */
    public static class CountingScreen extends BaseGameActivity {
        /**
         * The count rises while the test thread only sleeps and never idles the looper, so frames
         * are counted from another thread. This is why the counter is atomic and static.
         */
        static final AtomicInteger frames = new AtomicInteger();
        @Override protected void initViews() { startTime = 10; }
        @Override protected int getLayoutType() { return 4; }
        @Override protected void setupLayout() { frames.incrementAndGet(); }
        @Override protected boolean shouldAnimate() { return true; }
        @Override public void onShareResult(int resCode, int callerCode) { }
    }

    @Test
    public void frameLoopRunsWhileTheScreenLives() throws Exception {
        ActivityController<CountingScreen> screen = Robolectric.buildActivity(CountingScreen.class).setup();
        Thread.sleep(200);
        // 200 ms of real time must give at least 3 frames.
        assertTrue(CountingScreen.frames.get() >= 3);
        screen.pause().stop().destroy();
        // Allows 50 ms for a frame already under way. The count must then stay unchanged for 100
        // ms.
        Thread.sleep(50);
        int after = CountingScreen.frames.get();
        Thread.sleep(100);
        assertEquals(after, CountingScreen.frames.get());
    }
}
