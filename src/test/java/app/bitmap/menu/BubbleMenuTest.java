/*
 * Robolectric tests for the bubble game's menu and level select, using the "frozenbubble"
 * preferences that the puzzle board reads. The tests check that opening the menu raises the stored
 * unlock to the saved level but never lowers it. They also check where each menu button leads,
 * that a rewarded video pays coins through the menu, that the buttons fit above the ad strip, and
 * that the level grid opens unlocked levels and refuses locked ones. Activities are opened and
 * followed with the inherited ScreenTests helpers open, next and started.
 */
package app.bitmap.menu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import ad.networks.AdManager2;
import app.bitmap.GameActivity;
import app.bitmap.GameOptions;
import app.bitmap.LevelSelectActivity;
import app.bitmap.MenuActivity;
import com.joke.prank.broken.screen.R;
import jalnobex.laser.ScreenTests;
import jalnobex.laser.aaminijuegos;
import jalnobex.laser.aamp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class BubbleMenuTest extends ScreenTests {

    private SharedPreferences bubblePrefs() {
        // The same preferences file that the puzzle board tests write, so values set here reach
        // the menu, the grid and the game.
        return app.getSharedPreferences("frozenbubble", Context.MODE_PRIVATE);
    }

    /** Opens the bubble menu as a user does: the minigames menu's level button 3. */
    private MenuActivity openMenu() {
        // The minigames screen is the real entry point; its second button row's child 3 must start
        // MenuActivity.
        aaminijuegos minigames = open(aaminijuegos.class, null);
        ViewGroup row = minigames.findViewById(R.id.jl_ll_buttons_2);
        row.getChildAt(3).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), started(intent));
        return open(MenuActivity.class, intent);
    }

    /** The menu's children: background, logo, then the five buttons. */
    private static ImageView button(MenuActivity menu, int index) {
        ViewGroup content = menu.findViewById(android.R.id.content);
        // Index 0 is Start, 1 Levels, 2 Options and 4 More games, as the tests below use them.
        return (ImageView) ((ViewGroup) content.getChildAt(0)).getChildAt(2 + index);
    }

    @Test
    public void menuButtonsOpenTheirScreensAndTheVideoRewardPaysCoins() {
        bubblePrefs().edit().putInt("level", 6).putInt("Unlock_level", 2).commit();
        MenuActivity menu = openMenu();
        // With level 6 and unlock 2, opening the menu raises the unlock to 6; the next test shows
        // that a higher unlock is kept.
        assertEquals(6, bubblePrefs().getInt("Unlock_level", 0));

        ImageView start = button(menu, 0);
        Drawable up = start.getDrawable().getCurrent();
        // The button image is a state list: pressing it must switch the current drawable.
        start.setPressed(true);
        assertNotSame(up, start.getDrawable().getCurrent());

        start.performClick();
        // next() gives the class name of the activity the last click started.
        assertEquals(GameActivity.class.getName(), next());
        button(menu, 1).performClick();
        assertEquals(LevelSelectActivity.class.getName(), next());
        button(menu, 2).performClick();
        assertEquals(GameOptions.class.getName(), next());

        // The rewarded video's reward comes back through the menu's progress listener.
        int coins = aamp.getTotalCoins(menu);
        // A reward of 5f adds exactly 5 coins to the stored total.
        AdManager2.reportProgress(5f);
        assertEquals(coins + 5, aamp.getTotalCoins(menu));

        // With no video to show, More games opens the developer page.
        button(menu, 4).performClick();
        assertEquals("market://developer?id=EXAMPLE+STUDIO",
                shadowOf(menu).getNextStartedActivity().getData().toString());

        menu.onBackPressed();
        // Back on the menu finishes it instead of returning to an earlier screen.
        assertTrue(menu.isFinishing());
    }

    @Test
    public void menuButtonsFitAboveTheAdStripAndKeepAHigherUnlock() {
        bubblePrefs().edit().putInt("level", 2).putInt("Unlock_level", 9).commit();
        MenuActivity menu = open(MenuActivity.class, null);
        // Level 2 is below the unlock of 9, so the unlock stays at 9.
        assertEquals(9, bubblePrefs().getInt("Unlock_level", 0));

        int screenHeight = menu.getResources().getDisplayMetrics().heightPixels;
        RelativeLayout.LayoutParams last = (RelativeLayout.LayoutParams) button(menu, 4).getLayoutParams();
        // The bottom 12% of the screen is kept for the ad strip. With 1280 px height, 1280 × 12 /
        // 100 = 153 by integer division, so the last button must end by 1127 px.
        assertTrue(last.topMargin + last.height <= screenHeight - screenHeight * 12 / 100);
        RelativeLayout.LayoutParams first = (RelativeLayout.LayoutParams) button(menu, 0).getLayoutParams();
        // All buttons share one width; the first and last are compared.
        assertEquals(first.width, last.width);
        assertTrue(first.height > 0);
    }

    @Test
    public void levelSelectOpensUnlockedLevelsAndRefusesLockedOnes() {
        // Unlock 3 makes positions 0 to 3 open and position 4 the first locked one.
        bubblePrefs().edit().putInt("Unlock_level", 3).commit();
        MenuActivity menu = openMenu();
        button(menu, 1).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        LevelSelectActivity select = open(LevelSelectActivity.class, intent);

        GridView grid = select.findViewById(R.id.grid_levelselector);
        ListAdapter adapter = grid.getAdapter();
        assertEquals(640, adapter.getCount());
        TextView open = (TextView) adapter.getView(3, null, grid);
        TextView locked = (TextView) adapter.getView(4, null, grid);
        // Open cells show their position plus one; locked cells show no text and are disabled.
        assertEquals("4", open.getText().toString());
        assertTrue(open.isEnabled());
        assertEquals("", locked.getText().toString());
        assertFalse(locked.isEnabled());

        // A locked click vibrates for 100 ms, animates the cell and toasts the locked message, but
        // starts nothing and leaves the grid open.
        grid.performItemClick(locked, 4, 4);
        Vibrator vibrator = (Vibrator) select.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(100, shadowOf(vibrator).getMilliseconds());
        assertNotNull(locked.getAnimation());
        assertEquals(select.getString(R.string.asokdf_level_locked),
                ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertNull(shadowOf(select).getNextStartedActivity());
        assertFalse(select.isFinishing());

        grid.performItemClick(open, 3, 3);
        // The saved level is the zero-based position, 3, even though the cell reads "4"; the grid
        // then starts the game and finishes itself.
        assertEquals(3, bubblePrefs().getInt("level", -1));
        assertEquals(GameActivity.class.getName(), next());
        assertTrue(select.isFinishing());
    }
}
