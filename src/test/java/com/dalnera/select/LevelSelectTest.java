/*
 * Drives the level select through a running GameActivity, as a player would. open seeds the
 * "levels" preferences with one points string per page and then launches the activity. touch and
 * tap turn scene coordinates into view touches, and run advances the main looper clock so timed
 * paging and loading can finish. button and at find children of the scene's button layer by
 * position, and the tests assert on their fields. Every check reads the shared GameManager
 * singleton, which holds whatever scene the latest launch or tap installed.
 */
package com.dalnera.select;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalnera.GameActivity;
import com.dalnera.level.LevelSelectScene;
import com.dalnera.manager.GameManager;
import com.dalnera.manager.ProgressManager;
import com.joke.prank.broken.screen.R;

import jalnobex.laser.ScreenTests;
import jalnobex.laser.aaminijuegos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The platformer's level select, driven through GameActivity's view as a player would. */
@RunWith(RobolectricTestRunner.class)
public class LevelSelectTest extends ScreenTests {
	private GameActivity activity;
	/**
	 * The singleton is fetched once per test instance; the scene, sounds and selected level
	 * asserted below are all read from it after each action.
	 */
	private final GameManager gm = GameManager.getInstance();

	private LevelSelectScene open(final String... pointsPerPage) {
		// Each string is saved under "points" plus its page index, so done(2, 3) as the only
		// argument is stored as points0 = "1,3;2,3;".
		final android.content.SharedPreferences.Editor e = app.getSharedPreferences("levels", Context.MODE_PRIVATE).edit();
		for (int page = 0; page < pointsPerPage.length; page++) {
			e.putString("points" + page, pointsPerPage[page]);
		}
		// commit writes synchronously, so the values are stored before the activity starts and
		// builds its scene.
		e.commit();
		activity = open(GameActivity.class, null);
		// The launch is expected to leave the level select as the manager's scene, and it is
		// returned cast so tests can read its fields.
		return (LevelSelectScene) gm.scene;
	}

	/** n completed entries with the given stars. */
	private static String done(final int n, final int stars) {
		final StringBuilder s = new StringBuilder();
		for (int i = 1; i <= n; i++) {
			// Entries run from 1 to n as "level,stars;", for example done(2, 3) gives "1,3;2,3;".
			s.append(i).append(',').append(stars).append(';');
		}
		return s.toString();
	}

	/**
	 * Scenes use a 1200 by 720 space with y growing upward, while view touches grow downward, so y
	 * is flipped before it is scaled.
	 */
	private void touch(final int action, final float sceneX, final float sceneY) {
		final View view = activity.findViewById(android.R.id.content);
		final View target = ((ViewGroup) view).getChildAt(0);
		// The factors map the scene onto the content child's size, and before layout that size is
		// 0, so a factor of 1 is used. With a 600 by 360 child, scene point (300, 590) lands at
		// (150, 65).
		final float sx = target.getWidth() > 0 ? target.getWidth() / 1200f : 1;
		final float sy = target.getHeight() > 0 ? target.getHeight() / 720f : 1;
		touch(target, action, sceneX * sx, (720 - sceneY) * sy);
	}

	private void tap(final float x, final float y) {
		// A down then an up at one point with no move between; locksAndStarsFollowTheSavedProgress
		// sends only the down, to show a locked button reacts to nothing.
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	private static void run(final long ms) {
		// idleFor moves the paused main looper's clock forward and runs the tasks that fall due,
		// so animations and delayed scene switches of that length complete.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** The child of the button layer at a point of the layer, of the given kind. */
	private static <T> T at(final LevelSelectScene s, final Class<T> kind, final float x, final float y) {
		// A match needs the exact class, not a subclass, with z() and A() both within 1 of the
		// point; the first such child in layer order is returned.
		for (int i = 0; i < s.buttonLayer.getChildCount(); i++) {
			final org.andengine.c.a_2 c = s.buttonLayer.getChildByIndex(i);
			if (kind == c.getClass() && Math.abs(c.z() - x) < 1 && Math.abs(c.A() - y) < 1) {
				return kind.cast(c);
			}
		}
		return null;
	}

	/** The level button of a page's column and row. */
	private static org.andengine.c.e.c_2 button(final LevelSelectScene s, final int page, final int col, final int row) {
		for (int i = 0; i < s.buttonLayer.getChildCount(); i++) {
			final org.andengine.c.a_2 c = s.buttonLayer.getChildByIndex(i);
			// Positions must be exact: each page is 1200 wide, columns start at 300 and step 150,
			// and rows start at 590 and step down 150. Page 1, column 0, row 0 is (1500, 590),
			// which the tests' level numbers make level 21 (5 columns, 4 rows).
			if (c instanceof org.andengine.c.e.c_2 && c.z() == page * 1200 + 300 + col * 150 && c.A() == 590 - row * 150) {
				return (org.andengine.c.e.c_2) c;
			}
		}
		return null;
	}

	@Test
	public void minigamesMenuOpensTheLevelSelectWithMusic() {
		final aaminijuegos menu = open(aaminijuegos.class, null);
		((ViewGroup) menu.findViewById(R.id.jl_ll_buttons_2)).getChildAt(1).performClick();
		// Robolectric records the started activity instead of launching it, so the intent is
		// pulled from the shadow and passed to open.
		final Intent intent = shadowOf(menu).getNextStartedActivity();
		activity = open(GameActivity.class, intent);
		assertTrue(gm.scene instanceof LevelSelectScene);
		assertEquals(ProgressManager.ProgressState.LEVEL_SELECT, gm.scene.getSceneType());
		assertTrue(gm.menuMusic.k());
	}

	@Test
	public void locksAndStarsFollowTheSavedProgress() {
		// Levels 1 and 2 are done with 3 stars, and world_unlocked1 is not set in this test.
		final LevelSelectScene s = open(done(2, 3));
		// levels 1 to 3 are open, 4 is locked, and page 1 stays locked
		assertEquals(0, button(s, 0, 2, 0).aM);
		assertEquals(2, button(s, 0, 3, 0).aM);
		// Page 1's first button, at (1500, 590), keeps the locked value 2 even though level 3 on
		// page 0 is open.
		assertEquals(2, button(s, 1, 0, 0).aM);
		assertEquals(0, s.currentPage);
		// completed levels show their stars (3 stars is frame 2); the next open one none
		assertEquals(2, at(s, org.andengine.c.e.f.class, 300, 540).aM);
		assertNull(at(s, org.andengine.c.e.f.class, 600, 540));
		// The open but unfinished level 3 shows its number 5 below the button centre, where a
		// finished level would show stars.
		assertEquals("3", ((org.andengine.c.f.b_2) at(s, org.andengine.c.f.b_2.class, 600, 585)).getText());
		// a locked button takes no touch
		final int clicks = gm.clickSound.getPlayCount();
		// (750, 590) is column 3, row 0 of page 0, which is the level 4 button checked as locked
		// above.
		touch(MotionEvent.ACTION_DOWN, 750, 590);
		assertEquals(clicks, gm.clickSound.getPlayCount());
	}

	@Test
	public void fullPageOpensTheNextOneOnceUnlocked() {
		// The flag goes into the same "levels" file that open writes the points into afterwards,
		// in a separate edit.
		app.getSharedPreferences("levels", Context.MODE_PRIVATE).edit()
				.putBoolean("world_unlocked1", true).commit();
		// With all 20 page-0 levels done and the flag set, the scene starts on page 1: the button
		// layer sits one page width, 1200, to the left, its first button is open and its second is
		// locked.
		final LevelSelectScene s = open(done(20, 1));
		assertEquals(1, s.currentPage);
		assertEquals(-1200, s.buttonLayer.z(), 0);
		// 2475 - 1250 is also the scroller value reached by paging with the arrow, so both ways to
		// page 1 must agree.
		assertEquals(2475 - 1250, s.levelScroller.z(), 0);
		assertEquals(0, button(s, 1, 0, 0).aM);
		assertEquals(2, button(s, 1, 1, 0).aM);
		// levels 10 and 20 show the milestone icon instead of a number
		assertNotNull(at(s, org.andengine.c.e.e.class, 300 + 4 * 150, 440));
		assertNull(at(s, org.andengine.c.f.b_2.class, 300 + 4 * 150, 435));
		// One star gives 0 here and 3 stars gave 2 above, so for both counts tested the value is
		// stars minus one.
		assertEquals(0, at(s, org.andengine.c.e.f.class, 300 + 4 * 150, 390).aM);
	}

	@Test
	public void arrowsAndSwipesPageAndBackLeaves() {
		final LevelSelectScene s = open();
		// (1120, 370) is page 0's right arrow; swiping is off while the page slides, and the 600
		// ms run lets the slide finish.
		tap(1120, 370);
		assertFalse(s.canSwipe);
		run(600);
		assertEquals(1, s.currentPage);
		assertEquals(-1200, s.buttonLayer.z(), 0);
		assertEquals(2475 - 1250, s.levelScroller.z(), 0);
		assertTrue(s.canSwipe);
		// the left arrow of page 1 sits at 80 on screen
		tap(80, 370);
		run(600);
		assertEquals(0, s.currentPage);
		assertEquals(0, s.buttonLayer.z(), 0);
		// a swipe to the left pages on, but not past the last page
		touch(MotionEvent.ACTION_DOWN, 700, 50);
		touch(MotionEvent.ACTION_UP, 400, 50);
		run(600);
		assertEquals(1, s.currentPage);
		touch(MotionEvent.ACTION_DOWN, 700, 50);
		touch(MotionEvent.ACTION_UP, 400, 50);
		run(600);
		assertEquals(1, s.currentPage);
		assertEquals(2475 - 1250, s.levelScroller.z(), 0);

		// (120, 120) is the back control; leaving clears the manager's reference to the scene as
		// well as finishing the activity.
		tap(120, 120);
		assertTrue(activity.isFinishing());
		assertNull(gm.levelSelectScene);
	}

	@Test
	public void levelTapShowsTheLoadingSceneThenTheLevel() {
		app.getSharedPreferences("levels", Context.MODE_PRIVATE).edit()
				.putBoolean("world_unlocked1", true).commit();
		// done(20, 2) with the unlock flag opens on page 1, so a tap at screen (300, 590) hits
		// that page's column 0, row 0 and selects level 21.
		final LevelSelectScene s = open(done(20, 2));
		final int clicks = gm.clickSound.getPlayCount();
		tap(300, 590);
		assertTrue(gm.clickSound.getPlayCount() > clicks);
		assertFalse(gm.menuMusic.k());
		assertEquals(21, gm.selectedLevel);
		assertEquals(ProgressManager.ProgressState.LOADING, gm.scene.getSceneType());
		// The loading scene's first child starts at 1225, the value the level scroller held on
		// page 1.
		assertEquals(2475 - 1250, gm.scene.getChildByIndex(0).z(), 0);
		assertFalse(activity.isFinishing());
		// 200 ms of looper time covers the switch from loading to the level, after which the
		// manager's select scene and panel texture are null.
		run(200);
		assertEquals(ProgressManager.ProgressState.LEVEL, gm.scene.getSceneType());
		assertNull(gm.levelSelectScene);
		assertNull(gm.panelTexture);
		assertNotNull(s);
		// without the menu music (its asset unread) a level still starts
		gm.menuMusic = null;
		// showLevelSelect returns the manager to the select so the tap at (300, 590) can be
		// repeated; reaching LOADING shows a null menuMusic does not stop it.
		ProgressManager.getInstance().showLevelSelect();
		tap(300, 590);
		assertEquals(ProgressManager.ProgressState.LOADING, gm.scene.getSceneType());
	}
}
