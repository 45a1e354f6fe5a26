/*
 * Tests the laser chooser (aajl). Each test sets the coin count and opens the screen, which
 * derives the laser_blocked bitmask and a grey or coloured picture for each laser. grey() samples
 * one pixel of a laser's bitmap. This needs the native graphics mode declared on the class,
 * because it has to read real pixel values. The tests cover the coins shown, the shop, minigames
 * and back buttons, the unlock dialog of a locked laser, and the path from an open laser through
 * the overlay permission and the info dialog to BSService.
 */
package jalnobex.sl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;
import android.widget.TextView;

import com.joke.prank.broken.screen.R;

import jalnobex.laser.BSService;
import jalnobex.laser.ScreenTests;
import jalnobex.laser.aaminijuegos;
import jalnobex.laser.aamp;
import jalnobex.laser.aatmio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The laser chooser (aajl): lasers, their unlock dialog and the way to the broken-screen overlay. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaserChooserTest extends ScreenTests {

    /**
     * The coins are written synchronously before the screen is created, so the chooser unlocks
     * according to this value.
     */
    private aajl open(int coins) {
        prefs.edit().putInt(aamp.coinsKey, coins).commit();
        return open(aajl.class, null);
    }

    /** Whether the laser shows the grey (locked) art. */
    private static boolean grey(aajl screen, int laser) {
        BitmapDrawable art = (BitmapDrawable) screen.laserViews[laser].getDrawable();
        // Samples the centre column a quarter of the way down. The art counts as grey when red,
        // green and blue are equal.
        int colour = art.getBitmap().getPixel(art.getBitmap().getWidth() / 2, art.getBitmap().getHeight() / 4);
        return Color.red(colour) == Color.green(colour) && Color.green(colour) == Color.blue(colour);
    }

    @Test
    public void chooserShowsOpenLasersCoinsAndItsButtons() {
        aajl screen = open(600);
        // 600 coins open lasers 1 and 2 (250 and 500); laser 3 costs 1000.
        assertEquals(2 | 4, prefs.getInt("laser_blocked", 0));
        assertEquals("600", ((TextView) screen.findViewById(R.id.jl_tv_ncoins)).getText().toString());
        assertFalse(grey(screen, 2));
        assertTrue(grey(screen, 3));

        screen.findViewById(R.id.jl_iv_store1).performClick();
        assertEquals(aatmio.class.getName(), next());

        screen.findViewById(R.id.jl_iv_mgame1).performClick();
        assertEquals(aaminijuegos.class.getName(), next());
        // The minigames button records "jl", so the minigames menu's back returns to the chooser.
        assertEquals("jl", aamp.lastScreen);

        // A fresh chooser, so that the back button's start is the next one recorded.
        screen = open(600);
        screen.findViewById(R.id.jl_iv_back).performClick();
        assertEquals(aamp.class.getName(), next());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void artAskedAtItsOwnSizeStaysUsable() {
        // Asks for the asset at 96x96, which the test name gives as its own size. The bitmap
        // returned must not be recycled.
        assertFalse(jalnobex.b.BitmapLoader.loadScaledBitmap(app.getResources(), "laser/back_button.png", 96, 96).isRecycled());
    }

    @Test
    public void lockedLaserOffersTheGamesOrTheShop() {
        aajl screen = open(300);
        screen.laserViews[2].performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // 300 coins is below laser 2's 500, so a dialog naming 500 appears and no crack index is
        // saved.
        assertTrue(shadowOf(dialog).getMessage().toString().contains("500"));
        assertFalse(prefs.contains("crack_screen_index"));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the click's posted work before reading the start: positive leads to the minigames,
        // negative to the shop.
        idle();
        assertEquals(aaminijuegos.class.getName(), next());
        screen.laserViews[2].performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(aatmio.class.getName(), next());
    }

    @Test
    public void openLaserAsksForTheOverlayThenStartsTheBrokenScreen() {
        // Revoked before opening, so choosing a laser must ask for the permission.
        ShadowSettings.setCanDrawOverlays(false);
        aajl screen = open(250);
        // Laser 1 costs 250, which exactly matches the coins. Its index 1 and first_time_openapp =
        // 1 are saved before the permission request.
        screen.laserViews[1].performClick();
        assertEquals(1, prefs.getInt("crack_screen_index", -1));
        assertEquals(1, prefs.getInt("first_time_openapp", 0));
        // The request is started for a result, so receiveResult returns into the chooser.
        Intent ask = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());

        // Refused: only the message.
        shadowOf(screen).receiveResult(ask, Activity.RESULT_CANCELED, null);
        assertEquals(app.getString(R.string.text_need_permission), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // No service is started when the permission is refused.
        assertNull(shadowOf(app).getNextStartedService());

        // Granted: the info dialog; "don't show again" is kept.
        ShadowSettings.setCanDrawOverlays(true);
        // The grant is set before the result is delivered, so the permission state matches
        // RESULT_OK.
        shadowOf(screen).receiveResult(ask, Activity.RESULT_OK, null);
        AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.info_broken_screen), shadowOf(info).getMessage().toString());
        info.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(BSService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Starting BSService also finishes the chooser.
        assertTrue(screen.isFinishing());

        // The next time the overlay starts at once.
        screen = open(250);
        // With the permission granted and the info dialog turned off, laser 0 saves index 0 and
        // starts BSService without a dialog.
        screen.laserViews[0].performClick();
        assertEquals(0, prefs.getInt("crack_screen_index", -1));
        assertEquals(BSService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
