/*
 * Checks the minigames menu (aaminijuegos) under Robolectric. Each test writes a coin count to the
 * default preferences and then opens the screen through the base class's open helper. It then
 * clicks views and reads which screen was started. The tests cover the two game entries and the
 * shop, where back leads, refreshing the coins and the laser_blocked bitmask when the screen is
 * returned to, and the dialog behind the play button.
 */
package jalnobex.laser;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.TextView;

import com.joke.prank.broken.screen.R;

import jalnobex.sl.aajl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The minigames menu (aaminijuegos): the two games, the shop, back, and the play button's rule. */
@RunWith(RobolectricTestRunner.class)
public class MinigamesMenuTest extends ScreenTests {

    private aaminijuegos open(int coins) {
        // commit() writes synchronously, so the count is stored before the screen is built and
        // reads it.
        prefs.edit().putInt(aamp.coinsKey, coins).commit();
        return open(aaminijuegos.class, null);
    }

    @Test
    public void levelButtonsOpenTheGamesAndTheShop() {
        aaminijuegos menu = open(0);
        // Row 2 reads spacer, platformer, spacer, bubble game, spacer.
        ViewGroup row = menu.findViewById(R.id.jl_ll_buttons_2);
        row.getChildAt(1).performClick();
        // next() pops the next started intent from the application shadow, so each assert consumes
        // exactly one start, in click order.
        assertEquals(com.dalnera.GameActivity.class.getName(), next());
        row.getChildAt(3).performClick();
        assertEquals(app.bitmap.MenuActivity.class.getName(), next());
        menu.findViewById(R.id.jl_iv_store1).performClick();
        assertEquals(aatmio.class.getName(), next());
    }

    @Test
    public void backGoesToTheScreenThatOpenedTheMenu() {
        // lastScreen is a static read when back is handled: "jl" leads to the laser chooser
        // (aajl), and "mp" leads to the main menu (aamp).
        aamp.lastScreen = "jl";
        aaminijuegos menu = open(0);
        menu.findViewById(R.id.jl_iv_back).performClick();
        assertEquals(aajl.class.getName(), next());
        assertTrue(menu.isFinishing());

        aamp.lastScreen = "mp";
        menu = open(0);
        // The system back key follows the same lastScreen rule as the back icon.
        menu.onBackPressed();
        assertEquals(aamp.class.getName(), next());
    }

    @Test
    public void returningRefreshesCoinsAndUnlocks() {
        aaminijuegos menu = open(0);
        // With 0 coins, no laser bit is set.
        assertEquals(0, prefs.getInt("laser_blocked", 0));
        prefs.edit().putInt(aamp.coinsKey, 1000).commit();
        // Drives the front screen through leaving and returning, so the refresh must happen on
        // this path and not only at creation.
        front.pause().stop().restart().start().resume();
        // 1000 coins meets the 250, 500 and 1000 costs, so bits 2, 4 and 8 are set (14). Bit 1,
        // for laser 0, stays clear.
        assertEquals(2 | 4 | 8, prefs.getInt("laser_blocked", 0));
        assertEquals("1000", ((TextView) menu.findViewById(R.id.jl_tv_ncoins)).getText().toString());
    }

    @Test
    public void playButtonNeedsTheLastLaser() {
        // 1000 coins is below the 2500 that the dialog names, so the play button asks instead of
        // starting a game.
        aaminijuegos menu = open(1000);
        ViewGroup playRow = menu.findViewById(R.id.jl_ll_buttons_3);
        playRow.getChildAt(0).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("2500"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog click posts its work to the main looper; idle() runs it before next() reads
        // the started screen.
        idle();
        assertEquals(com.dalnera.GameActivity.class.getName(), next());
        playRow.getChildAt(0).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(aatmio.class.getName(), next());

    }
}
