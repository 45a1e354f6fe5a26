/*
 * Robolectric tests for the puzzle bubble game: level data on the board, how the board is drawn,
 * the compressor timing, and what happens to the board when it is lost, replaced or closed. Each
 * test first writes the "frozenbubble" preferences, then opens activities through the inherited
 * ScreenTests helpers. Those helpers also read private fields reflectively through get.
 * Time-driven steps run by idling the main looper. The static BubbleGame.finished flag is shared
 * between boards, which is why the replacement test checks that a new board clears it.
 */
package app.bitmap.board;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.HashSet;
import java.util.Scanner;
import java.util.Set;

import app.bitmap.Bubble;
import app.bitmap.BubbleGame;
import app.bitmap.GameActivity;
import app.bitmap.LevelSelectActivity;
import app.bitmap.MenuActivity;
import app.bitmap.SoundPlayer;
import com.joke.prank.broken.screen.R;
import jalnobex.laser.ScreenTests;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class PuzzleBoardTest extends ScreenTests {

    /**
     * Set by each open call so that videoButton and the pixel maths reach the GameActivity that
     * owns the board under test.
     */
    private GameActivity activity;

    /**
     * Opens GameActivity with the intent and returns the BubbleGame held in the activity's private
     * "board" field.
     */
    private BubbleGame open(Intent intent) throws Exception {
        activity = open(GameActivity.class, intent);
        return (BubbleGame) get(activity, "board");
    }

    /** The levels as written in levels.txt, one block of rows each. */
    private String[] levelBlocks() throws Exception {
        InputStream in = app.getAssets().open("levels.txt");
        // A Scanner delimited by \A returns the whole asset as one token; splitting on a blank
        // line gives one string per level, so index n is level n.
        String[] blocks = new Scanner(in).useDelimiter("\\A").next().split("\n\n");
        in.close();
        return blocks;
    }

    /**
     * Treats the content view's last child as the video button; null means the last child is not
     * an ImageView, which the tests read as "no button yet".
     */
    private static ImageView videoButton(GameActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View last = content.getChildAt(content.getChildCount() - 1);
        return last instanceof ImageView ? (ImageView) last : null;
    }

    @Test
    public void chosenLevelOpensWithItsBubblesPreviewAndLauncher() throws Exception {
        // An unlock of 200 makes level 130 selectable in the grid; a lower unlock would leave item
        // 130 locked and start no game.
        app.getSharedPreferences("frozenbubble", 0).edit().putInt("Unlock_level", 200).commit();
        MenuActivity menu = open(MenuActivity.class, null);
        ViewGroup buttons = (ViewGroup) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0);
        // Child 3 of the menu's button container starts LevelSelectActivity.
        buttons.getChildAt(3).performClick();
        LevelSelectActivity select = open(LevelSelectActivity.class, shadowOf(menu).getNextStartedActivity());
        GridView grid = select.findViewById(R.id.grid_levelselector);
        // Item 130 is the 131st level, so it is matched against levelBlocks()[130] below.
        grid.performItemClick(grid.getAdapter().getView(130, null, grid), 130, 130);
        BubbleGame game = open(shadowOf(select).getNextStartedActivity());

        String[] rows = levelBlocks()[130].split("\n");
        Bubble[][] cells = (Bubble[][]) get(game, "grid");
        Set<Integer> colours = new HashSet<Integer>();
        // The grid is indexed [column][row] with 8 columns and 12 rows; rows past the level's
        // block are treated as '-' and must be empty.
        for (int i = 0; i < 12; i++) {
            for (int j = 0; j < 8; j++) {
                char c = i < rows.length ? rows[i].charAt(j) : '-';
                if (c == '-') {
                    assertNull(cells[j][i]);
                } else {
                    colours.add(c - '0');
                    // Odd rows sit 16 px left of even rows. For example, row 0 column 0 is at x
                    // 193, row 1 column 0 is at 177, and column 2 of row 4 is at 257, y 156.
                    assertEquals(193 + 32 * j - 16 * (i % 2), cells[j][i].getPosition().x, 0);
                    assertEquals(44 + 28 * i, cells[j][i].getPosition().y, 0);
                }
            }
        }
        // The shooter's current and next colours must both be colours that occur on this level's
        // board.
        assertTrue(colours.contains((Integer) get(game, "currentIndex")));
        assertTrue(colours.contains((Integer) get(game, "nextIndex")));

        // Images are scaled to the screen: 720 x 1280 px fits the 320 x 480 field at 2.25.
        app.bitmap.ImageSlot[] images = (app.bitmap.ImageSlot[]) get(game, "bubbleImages");
        // A 32 px bubble scaled by 2.25 is 72 px wide, so (36, 36) below is the centre of a bubble
        // image.
        assertEquals(72, images[0].bitmap.getWidth());
        // The board draws each bubble at its cell: the centre of row 4's first bubble (colour 1) shows its image.
        View board = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Renders the board view into an offscreen bitmap so a single screen pixel can be compared
        // with the bubble image.
        Bitmap shot = Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888);
        board.draw(new Canvas(shot));
        double zoom = (Double) get(activity, "zoom");
        // A field point maps to the screen as field × zoom + offset. The +16 moves from the
        // bubble's corner to its centre: for cells[0][4], field (193, 156) becomes (209, 172)
        // before scaling.
        int x = (int) ((cells[0][4].getPosition().x + 16) * zoom) + (Integer) get(activity, "offsetX");
        int y = (int) ((cells[0][4].getPosition().y + 16) * zoom) + (Integer) get(activity, "offsetY");
        assertEquals(images[1].bitmap.getPixel(36, 36), shot.getPixel(x, y));
    }

    @Test
    public void compressorStepsDownUntilTheGameIsLost() throws Exception {
        // Level 0 is used because its four rows set the step count asserted below.
        app.getSharedPreferences("frozenbubble", 0).edit().putInt("level", 0).commit();
        BubbleGame game = open(new Intent(app, GameActivity.class));
        Bubble top = ((Bubble[][]) get(game, "grid"))[0][0];
        SoundPool pool = (SoundPool) get(get(game, "sounds"), "soundPool");

        // Level 0 has four rows; the lowest, at y 128, reaches the bottom line 380 at step nine.
        for (int step = 1; step < 9; step++) {
            // Each 10 s of looper time moves the board one compressor step of 28 px: step 1 puts
            // the top row at y 72, step 8 at y 268.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            assertEquals(44 + 28 * step, top.getPosition().y, 0);
            assertFalse(BubbleGame.finished);
        }
        // The video button is not added before the loss.
        assertNull(videoButton(activity));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(BubbleGame.finished);
        assertTrue((Boolean) get(game, "gameOverFlag"));
        // Shooter state 5 is the state reached on a loss; ArcadeBoardTest asserts the same value
        // after its loss.
        assertEquals(5, get(get(game, "shooter"), "state"));
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.asokdf_newroot_solo));
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.asokdf_lose));
        ImageView button = videoButton(activity);
        assertEquals(View.VISIBLE, button.getVisibility());
        // Clicking the button after the loss must not restart the board: the row counter stays at
        // the 9 steps reached.
        button.performClick();

        // The timer stops with the game.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(9, get(get(game, "scoreCounter"), "rows"));
    }

    @Test
    public void newBoardHidesTheButtonAndClosingReleasesIt() throws Exception {
        app.getSharedPreferences("frozenbubble", 0).edit().putInt("level", 0).commit();
        BubbleGame game = open(new Intent(app, GameActivity.class));
        // The method is private, so it is called through reflection.
        Method mark = BubbleGame.class.getDeclaredMethod("markBubblesFalling", int.class);
        mark.setAccessible(true);
        // With 5, column 3 falls from row 1 downward while its row 0 stays attached, and columns 2
        // and 4 are untouched.
        mark.invoke(game, 5);
        Bubble[][] cells = (Bubble[][]) get(game, "grid");
        assertFalse(cells[3][0].falling);
        assertTrue(cells[3][1].falling && cells[3][3].falling);
        assertFalse(cells[2][1].falling || cells[4][1].falling);

        // 100 s covers the nine 10 s steps that lose level 0, so the video button now exists.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(100));
        ImageView button = videoButton(activity);
        // front is the inherited controller of the activity most recently opened; it is kept so
        // the first board can be destroyed after a second one opens.
        ActivityController<?> first = front;
        SoundPlayer sounds = (SoundPlayer) get(game, "sounds");

        // Opening a second GameActivity while the first still lives must hide the first board's
        // button and reset the shared finished flag.
        open(GameActivity.class, new Intent(app, GameActivity.class));
        idle();
        assertEquals(View.GONE, button.getVisibility());
        assertFalse(BubbleGame.finished);

        // Destroying the first activity must detach its button, recycle the button's bitmap and
        // drop its SoundPool.
        first.stop().destroy();
        assertNull(button.getParent());
        assertTrue(((android.graphics.drawable.BitmapDrawable) button.getDrawable()).getBitmap().isRecycled());
        assertNull(get(sounds, "soundPool"));
    }

    @Test
    public void boardPastTheLastLevelDrawsWithNoLauncher() throws Exception {
        // The file holds levels 0 to 639, so 640 is one past the last; the board must still draw,
        // and it has no launcher.
        app.getSharedPreferences("frozenbubble", 0).edit().putInt("level", 640).commit();
        BubbleGame game = open(new Intent(app, GameActivity.class));
        View board = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        board.draw(new Canvas(Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888)));
        assertNull(get(game, "launcher"));
    }

    @Test
    public void everyPuzzleLevelFitsTheBoard() throws Exception {
        String[] blocks = levelBlocks();
        // Exactly 640 levels, the same count as the level-select grid's adapter.
        assertEquals(640, blocks.length);
        for (String block : blocks) {
            String[] rows = block.split("\n");
            // A level has 1 to 11 rows, so row 11 of the 12-row grid is always empty at the start.
            assertTrue(rows.length >= 1 && rows.length <= 11);
            for (int i = 0; i < rows.length; i++) {
                // Even rows hold 8 colour digits 0 to 7; odd rows start with '-' and hold 7,
                // matching the 16 px shift of odd rows.
                assertTrue(rows[i].matches(i % 2 == 0 ? "[0-7]{8}" : "-[0-7]{7}"));
            }
        }
    }
}
