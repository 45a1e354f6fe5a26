/*
 * Robolectric tests for the arcade bubble board, hosted by GameOptions, which keeps its level and
 * scores in "frozenbubble_arcade". Unlike the puzzle board, the arcade board sinks by the level's
 * speed on each frame. The tests cover the rows sinking until the game is lost, a single loss
 * overlay, the win bookkeeping for unlock, coins, total and best, dropping one column, and the
 * shape of all 100 arcade levels. ScoreBoard is a singleton, so scores written in one step carry
 * into the next unless they are reset.
 */
package app.game;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Vector;

import app.bitmap.Bubble;
import app.bitmap.BubbleGame;
import app.bitmap.GameOptions;
import app.bitmap.MenuActivity;
import app.bitmap.Screen;
import com.joke.prank.broken.screen.R;
import jalnobex.laser.ScreenTests;
import jalnobex.laser.aamp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class ArcadeBoardTest extends ScreenTests {

    /**
     * The arcade's own preferences, kept apart from the puzzle's "frozenbubble" file.
     */
    private final SharedPreferences arcade = app.getSharedPreferences("frozenbubble_arcade", 0);
    private GameOptions activity;

    private GameScreen open(Intent intent) throws Exception {
        activity = open(GameOptions.class, intent);
        // Opens GameOptions with the intent and returns the GameScreen held in the activity's
        // private "board" field.
        return (GameScreen) get(activity, "board");
    }

    private static SoundPool pool(GameScreen game) throws Exception {
        return (SoundPool) get(game.soundPlayer, "soundPool");
    }

    @Test
    public void arcadeBoardSinksEachFrameUntilLost() throws Exception {
        arcade.edit().putInt("level", 3).commit();
        MenuActivity menu = open(MenuActivity.class, null);
        ViewGroup buttons = (ViewGroup) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0);
        // Child 4 of the menu's button container starts the arcade activity.
        buttons.getChildAt(4).performClick();
        GameScreen game = open(shadowOf(menu).getNextStartedActivity());

        Level level = game.levelState.levels.get(3);
        assertEquals(level.rows, game.rows);
        assertEquals(380 - 28 * game.rows, game.cursor.y, 0);
        Bubble top = game.grid[0][0];
        assertEquals(level.grid[0][0] != -1, top != null);
        assertEquals(380 - 28 * game.rows, top.getPosition().y, 0);
        // The last row starts empty in column 0; the level data keeps its lowest three rows empty.
        assertNull(game.grid[0][game.rows - 1]);

        // 40 ms of looper time moves the top row and the cursor down by exactly one level.speed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
        assertEquals(380 - 28 * game.rows + level.speed, top.getPosition().y, 0.001);
        assertEquals(380 - 28 * game.rows + level.speed, game.cursor.y, 0.001);
        assertFalse(game.lost);

        // A score of 30 is set so that the loss can be seen resetting it to 0.
        ScoreBoard.getInstance().score = 30;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(game.lost);
        assertTrue(BubbleGame.finished);
        assertEquals(5, get(game.shooter, "state"));
        assertEquals(0, ScoreBoard.getInstance().score);
        assertTrue(shadowOf(pool(game)).wasResourcePlayed(R.raw.asokdf_lose));
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The loss adds its button as the content view's last child.
        ImageView button = (ImageView) content.getChildAt(content.getChildCount() - 1);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();

        float stopped = game.cursor.y;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // After the button is clicked the board no longer sinks: the cursor stays where it stopped
        // through 5 s of looper time.
        assertEquals(stopped, game.cursor.y, 0);
    }

    @Test
    public void bubblesAtTheBottomEndTheGameOnce() throws Exception {
        GameScreen game = open(new Intent(app, GameOptions.class));
        // sprites is private in Screen, so it is read through reflection.
        Field field = Screen.class.getDeclaredField("sprites");
        field.setAccessible(true);
        Vector<?> sprites = (Vector<?>) field.get(game);
        int before = sprites.size();
        // A whole row reaches the bottom in one frame, and frames may follow: one loss overlay.
        while (!game.lost) game.update();
        // One extra update after the loss must not add a second overlay, so the sprite count grows
        // by exactly one.
        game.update();
        assertEquals(before + 1, sprites.size());
    }

    @Test
    public void winRaisesTheUnlockPaysANewBestOnceAndSavesTheScores() throws Exception {
        // Level 90 with unlock 2, a total of 100 and a best of 120 before the win.
        arcade.edit().putInt("level", 90).putInt("Unlock_level", 2).putLong("total", 100).putLong("best", 120).commit();
        GameScreen game = open(new Intent(app, GameOptions.class));
        ScoreBoard scores = ScoreBoard.getInstance();
        scores.init(activity);
        scores.score = 40;
        int coins = aamp.getTotalCoins(activity);

        game.onWin();
        // Shooter state 4 follows a win, compared with 5 after a loss.
        assertEquals(4, get(game.shooter, "state"));
        // Winning level 90 sets the unlock to 91; the 40 points raise the total to 140, which
        // beats the best of 120, so the best becomes 140 and 15 coins are paid.
        assertEquals(91, arcade.getInt("Unlock_level", 0));
        assertEquals(coins + 15, aamp.getTotalCoins(activity));
        assertTrue(shadowOf(pool(game)).wasResourcePlayed(R.raw.asokdf_applause));
        assertEquals(140, arcade.getLong("total", 0));
        assertEquals(140, arcade.getLong("best", 0));
        assertEquals(0, scores.score);

        // The same level won again is no new best: no coins, and the unlock stays.
        arcade.edit().putLong("best", 500).commit();
        // init runs again after the edit so the 500 best is the one compared: the total of 150
        // does not beat it, so the best stays and no coins are paid.
        scores.init(activity);
        scores.score = 10;
        game.onWin();
        assertEquals(91, arcade.getInt("Unlock_level", 0));
        assertEquals(coins + 15, aamp.getTotalCoins(activity));
        assertEquals(150, arcade.getLong("total", 0));
        assertEquals(500, arcade.getLong("best", 0));
    }

    @Test
    public void dropColumnReleasesOneColumnFromTheRowParity() throws Exception {
        arcade.edit().putInt("level", 0).commit();
        GameScreen game = open(new Intent(app, GameOptions.class));
        // On level 0, dropColumn(3) releases column 2 from row 1 down, keeps its row 0, and leaves
        // columns 1 and 3 in place.
        game.dropColumn(3);
        assertFalse(game.grid[2][0].falling);
        assertTrue(game.grid[2][1].falling && game.grid[2][2].falling);
        assertFalse(game.grid[1][1].falling || game.grid[3][1].falling);
    }

    @Test
    public void everyArcadeLevelHasBubblesAboveEmptyBottomRows() throws Exception {
        // A bare Activity is enough to load the arcade level data.
        Level levels = new Level(Robolectric.buildActivity(android.app.Activity.class).create().get(), 0);
        levels.loadLevels();
        assertEquals(100, levels.levels.size());
        for (int n = 0; n < 100; n++) {
            Level level = levels.levels.get(n);
            assertTrue(level.speed > 0 && level.columns == 8);
            boolean any = false;
            for (int row = 0; row < level.rows; row++) {
                // Odd rows start at column 1 because the shifted rows hold seven bubbles.
                for (int column = row % 2; column < 8; column++) {
                    any |= level.grid[column][row] != -1;
                    // The lowest three rows of each level are empty (-1); every cell above holds a
                    // value below 8.
                    assertTrue(row < level.rows - 3 ? level.grid[column][row] < 8 : level.grid[column][row] == -1);
                }
            }
            assertTrue(any);
        }
    }
}
