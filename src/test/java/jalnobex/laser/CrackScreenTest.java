/*
 * Opens CrackScreenActivity with the ScreenTests helpers and checks what touches and results leave
 * behind. These are the pixels drawn into a bitmap, the shadow vibrator's state, the alert dialogs
 * seen through ShadowAlertDialog, and the coin total after onActivityResult. The aajl fields are
 * static and outlive a single test, so setUp sets them before each test, and dialogs are reset by
 * hand between taps.
 */
package jalnobex.laser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import com.joke.prank.broken.screen.R;

import jalnobex.sl.aajl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The crack screen: the crack at the finger, its sound and vibration, the prompts and the share reward. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CrackScreenTest extends ScreenTests {

    @Before
    public void setUp() {
        aajl.crackScreenIndex = 1;
        aajl.blockedCount = 4;
    }

    private static Bitmap drawn(View view) {
        // Draws the view at its laid-out size into a new bitmap; native graphics mode makes the
        // pixels real, and createBitmap throws unless the view has a non-zero size.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static String title(AlertDialog dialog) {
        return shadowOf(dialog).getTitle().toString();
    }

    @Test
    public void touchDrawsTheCrackInTheLaserColourUntilReleasedOrCancelled() {
        CrackScreenActivity screen = open(CrackScreenActivity.class, null);
        View view = screen.renderView;
        ShadowVibrator vibrator = shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE));

        touch(view, MotionEvent.ACTION_DOWN, 100, 150);
        assertTrue(CrackScreenActivity.isTouching);
        assertTrue(vibrator.isVibrating());
        // Because drawn renders at the view's own size, the touch point (100, 150) is also the
        // pixel checked, and it must be pure red.
        assertEquals(Color.RED, drawn(view).getPixel(100, 150));

        touch(view, MotionEvent.ACTION_UP, 100, 150);
        assertFalse(CrackScreenActivity.isTouching);
        assertTrue(vibrator.isCancelled());
        // The crack stays, faded: nothing is fully opaque any more.
        Bitmap released = drawn(view);
        // Every pixel is scanned: none may have alpha 255 and at least one must be above 0, so a
        // blank view fails just as an undimmed one does.
        boolean crack = false;
        for (int x = 0; x < released.getWidth(); x++) {
            for (int y = 0; y < released.getHeight(); y++) {
                int alpha = Color.alpha(released.getPixel(x, y));
                assertNotEquals(255, alpha);
                crack |= alpha > 0;
            }
        }
        assertTrue(crack);

        touch(view, MotionEvent.ACTION_DOWN, 100, 150);
        touch(view, MotionEvent.ACTION_CANCEL, 100, 150); // e.g. the app is left mid-touch
        assertFalse(CrackScreenActivity.isTouching);
        assertTrue(vibrator.isCancelled());
    }

    @Test
    public void thirdAndSixthTapsShowTheRateAndTheShareDialogs() {
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        // The package is installed before the screen opens, so it is already present at the first
        // tap.
        shadowOf(app.getPackageManager()).installPackage(facebook);
        CrackScreenActivity screen = open(CrackScreenActivity.class, null);
        Set<String> titles = new HashSet<>();
        // Nine taps, each a down and an up at (10, 10), and only taps 3 and 6 may leave a dialog.
        // Each dialog is dismissed and the shadow reset, so the next getLatestAlertDialog is null
        // unless a new dialog was shown.
        for (int tap = 1; tap <= 9; tap++) {
            touch(screen.renderView, MotionEvent.ACTION_DOWN, 10, 10);
            touch(screen.renderView, MotionEvent.ACTION_UP, 10, 10);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (tap == 3 || tap == 6) {
                titles.add(title(dialog));
                dialog.dismiss();
                ShadowAlertDialog.reset();
            } else {
                assertEquals(null, dialog);
            }
        }
        Set<String> both = new HashSet<>();
        both.add(app.getString(R.string.title_5_stars));
        both.add(app.getString(R.string.share_dialog_title));
        // Comparing sets checks that the rate title and the share title each appeared across taps
        // 3 and 6, in either order.
        assertEquals(both, titles);
    }

    @Test
    public void aShareIsPaidOncePerNetwork() {
        CrackScreenActivity screen = open(CrackScreenActivity.class, null);
        // Request code 88402 with RESULT_OK pays 50 coins and shows a dialog titled
        // R.string.coins. A second identical result pays nothing and shows the only-one-share
        // toast instead.
        screen.onActivityResult(88402, Activity.RESULT_OK, null);
        assertEquals(50, aamp.getTotalCoins(screen));
        assertEquals(app.getString(R.string.coins), title(ShadowAlertDialog.getLatestAlertDialog()));
        screen.onActivityResult(88402, Activity.RESULT_OK, null);
        assertEquals(50, aamp.getTotalCoins(screen));
        assertEquals(app.getString(R.string.share_only_1_share), ShadowToast.getTextOfLatestToast());

        // Google+ pays only when its share was sent.
        screen.onActivityResult(88403, Activity.RESULT_CANCELED, null);
        assertEquals(50, aamp.getTotalCoins(screen));
        // The cancelled result left 50; the OK result adds 50 more for 100 and stores gp_shared in
        // the default preferences.
        screen.onActivityResult(88403, Activity.RESULT_OK, null);
        assertEquals(100, aamp.getTotalCoins(screen));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("gp_shared", false));
    }
}
