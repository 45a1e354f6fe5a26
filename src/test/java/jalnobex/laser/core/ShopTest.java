/*
 * Tests the shop (aatmio) opened from the main menu's shop button. shownCoins reads the coin text
 * the shop displays, and install registers a share app with the shadow package manager. share taps
 * the share button and the dialog's positive button, catches the ACTION_SEND started for a result,
 * and hands a chosen result code back to the shop. The tests cover the video reward, the one-time
 * 50-coin reward per network, Google+ paying only on RESULT_OK, and no dialog without a share app.
 */
package jalnobex.laser.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ad.networks.AdManager2;
import com.joke.prank.broken.screen.R;
import jalnobex.laser.ScreenTests;
import jalnobex.laser.aamp;
import jalnobex.laser.aatmio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * A fixed screen size, so the children of at_rl_main lay out the same each run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class ShopTest extends ScreenTests {

    /** Opens the shop from the main menu's shop button. */
    private aatmio openShop() {
        aamp menu = open(aamp.class, null);
        ((ViewGroup) menu.findViewById(R.id.mp_ll_store)).getChildAt(0).performClick();
        // Opening through the menu keeps the shop's intent as the real button builds it.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(aatmio.class.getName(), started(intent));
        return open(aatmio.class, intent);
    }

    private static int shownCoins(aatmio shop) {
        // The first TextView child of the root is taken as the coin count. If no child is a
        // TextView, the test fails instead of reading zero.
        ViewGroup root = shop.findViewById(R.id.at_rl_main);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof TextView) {
                return Integer.parseInt(((TextView) root.getChildAt(i)).getText().toString());
            }
        }
        throw new AssertionError("no coin count");
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // Without an installed package, the share dialog has no network to offer.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Taps the share button, then the dialog's first network, and returns the share with its result. */
    private static void share(aatmio shop, int result) {
        // Clears earlier dialogs, so latestDialog() returns the share dialog.
        ShadowDialog.reset();
        shop.findViewById(R.id.at_bt_share).performClick();
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.IntentForResult sent = shadowOf(shop).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_SEND, sent.intent.getAction());
        // receiveResult delivers the code to the shop's result handling, as if the share app had
        // returned.
        shadowOf(shop).receiveResult(sent.intent, result, null);
        idle();
    }

    @Test
    public void videoRewardRaisesTheCoinCount() {
        aatmio shop = openShop();
        int before = aamp.getTotalCoins(shop);
        assertEquals(before, shownCoins(shop));
        shop.findViewById(R.id.at_bt_video).performClick();
        idle();
        // The reward amount comes from AdManager2, so the test follows its setting rather than a
        // fixed number.
        int reward = AdManager2.getCoinsPerVideo(shop);
        assertEquals(before + reward, aamp.getTotalCoins(shop));
        assertEquals(before + reward, shownCoins(shop));

        // The button column, gem, count, then the back button, which returns to the opener.
        ((ViewGroup) shop.findViewById(R.id.at_rl_main)).getChildAt(3).performClick();
        assertTrue(shop.isFinishing());
    }

    @Test
    public void firstShareOfANetworkPaysFiftyOnce() {
        install("com.facebook.katana");
        aatmio shop = openShop();
        int before = aamp.getTotalCoins(shop);
        share(shop, Activity.RESULT_OK);
        // The first share to this network adds 50 both to the stored coins and to the shown count.
        assertEquals(before + 50, aamp.getTotalCoins(shop));
        assertEquals(before + 50, shownCoins(shop));
        AlertDialog reward = latestDialog();
        assertTrue(message(reward).contains("50"));
        reward.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ViewGroup root = shop.findViewById(R.id.at_rl_main);
        // After the reward dialog's OK, the root's last child is visible.
        assertEquals(View.VISIBLE, root.getChildAt(root.getChildCount() - 1).getVisibility());

        // A second share to the same network adds nothing and shows a toast instead.
        share(shop, Activity.RESULT_OK);
        assertEquals(before + 50, aamp.getTotalCoins(shop));
        assertEquals(app.getString(R.string.share_only_1_share), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void googlePlusPaysOnlyOnOk() {
        install("com.google.android.apps.plus");
        aatmio shop = openShop();
        int before = aamp.getTotalCoins(shop);
        // RESULT_CANCELED pays nothing; the later RESULT_OK pays 50.
        share(shop, Activity.RESULT_CANCELED);
        assertEquals(before, aamp.getTotalCoins(shop));
        share(shop, Activity.RESULT_OK);
        assertEquals(before + 50, aamp.getTotalCoins(shop));
    }

    @Test
    public void noShareAppShowsNoDialog() {
        aatmio shop = openShop();
        ShadowDialog.reset();
        shop.findViewById(R.id.at_bt_share).performClick();
        // With no share app installed, the button opens no dialog.
        assertNull(latestDialog());
    }
}
