package jalnobex.laser;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.joke.prank.broken.screen.R;

import jalnobex.sl.aajl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The minigames menu (aaminijuegos): the two games, the shop, back, and the play button's rule. */
@RunWith(RobolectricTestRunner.class)
public class MinigamesMenuTest {

    private SharedPreferences prefs;

    @Before
    public void setUp() {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private ActivityController<aaminijuegos> open(int coins) throws Exception {
        ScreenTests.freshStart();
        prefs.edit().putInt(aamp.coinsKey, coins).commit();
        return Robolectric.buildActivity(aaminijuegos.class).setup();
    }

    private static String next(aaminijuegos menu) {
        return shadowOf(menu).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void levelButtonsOpenTheGamesAndTheShop() throws Exception {
        aaminijuegos menu = open(0).get();
        // Row 2 reads spacer, platformer, spacer, bubble game, spacer.
        ViewGroup row = menu.findViewById(R.id.jl_ll_buttons_2);
        row.getChildAt(1).performClick();
        assertEquals(com.dalnera.GameActivity.class.getName(), next(menu));
        row.getChildAt(3).performClick();
        assertEquals(app.bitmap.MenuActivity.class.getName(), next(menu));
        menu.findViewById(R.id.jl_iv_store1).performClick();
        assertEquals(aatmio.class.getName(), next(menu));
    }

    @Test
    public void backGoesToTheScreenThatOpenedTheMenu() throws Exception {
        aamp.lastScreen = "jl";
        aaminijuegos menu = open(0).get();
        menu.findViewById(R.id.jl_iv_back).performClick();
        assertEquals(aajl.class.getName(), next(menu));
        assertTrue(menu.isFinishing());

        aamp.lastScreen = "mp";
        menu = open(0).get();
        menu.onBackPressed();
        assertEquals(aamp.class.getName(), next(menu));
    }

    @Test
    public void returningRefreshesCoinsAndUnlocks() throws Exception {
        ActivityController<aaminijuegos> controller = open(0);
        assertEquals(0, prefs.getInt("laser_blocked", 0));
        prefs.edit().putInt(aamp.coinsKey, 1000).commit();
        controller.pause().stop().restart().start().resume();
        assertEquals(2 | 4 | 8, prefs.getInt("laser_blocked", 0));
        assertEquals("1000", ((TextView) controller.get().findViewById(R.id.jl_tv_ncoins)).getText().toString());
    }

    @Test
    public void playButtonNeedsTheLastLaser() throws Exception {
        aaminijuegos menu = open(1000).get();
        ViewGroup playRow = menu.findViewById(R.id.jl_ll_buttons_3);
        playRow.getChildAt(0).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("2500"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(com.dalnera.GameActivity.class.getName(), next(menu));
        playRow.getChildAt(0).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(aatmio.class.getName(), next(menu));

    }
}
