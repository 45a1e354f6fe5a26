/*
 * Runs the app under Robolectric against the local ad server with only house ads enabled, and
 * checks both ways they appear. After the splash screen starts a session, the two house-ad icons
 * must sit in the menu's mini-ad bar and open a store page when tapped. The full-screen ad must
 * then open AdActivity, where the first child opens the first house ad's store page and the second
 * child only closes the screen.
 */
package splash.ads;

import static adserver.AdServer.files;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import ad.networks.AdLayerTest;
import ad.networks.AdManager2;
import adserver.AdServer;
import com.joke.prank.broken.screen.R;
import jalnobex.laser.ScreenTests;
import jalnobex.laser.SplashActivity;
import jalnobex.laser.aamp;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HouseAdsTest extends ScreenTests {
    private static final String UTM = "&referrer=utm_source%3Dbroken";

    /** The servers' stand-in with its house-ad list, and settings that leave only the house ads on. */
    @Before
    public void setUp() throws Exception {
        AdServer.start();
        // Overwrites the settings file that start() loaded from stubs/adserver, so it must come
        // after start(), which clears the file map and reloads it.
        files.put("/settings.txt", "wAm:0,0,0,0,0,0\nwCb:0,0,0,0,0,0\nwCp:1,0,0,0,0,0\np_nma:2\np_ct:1\n".getBytes());
    }

    @After
    public void tearDown() throws Exception {
        AdLayerTest.stopServer();
    }

    @Test
    public void houseAdsFillTheBarAndShowFullScreen() throws Exception {
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AdLayerTest.startSession(activity);
        // Waits until both house-ad icons exist before building the menu that should hold them.
        waitFor(() -> AdManager.getAllViews().size() == 2);
        Activity menu = Robolectric.buildActivity(aamp.class).setup().get();
        ViewGroup bar = menu.findViewById(R.id.mp_ll_miniads);
        ArrayList<ImageView> icons = AdManager.getAllViews();
        assertSame(bar, icons.get(0).getParent());
        assertSame(bar, icons.get(1).getParent());
        icons.get(1).performClick();
        // A tap in the bar opens the second ad's store page without the UTM referrer that the
        // full-screen ad appends.
        assertEquals("market://details?id=com.example.house.two", shadowOf(activity).getNextStartedActivity().getDataString());

        waitFor(AdManager::isReady);
        assertTrue(AdManager2.tryShowAd(activity));
        Intent shown = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals(120, shown.getIntExtra("w", 0));

        Activity ad = Robolectric.buildActivity(AdActivity.class, shown).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0);
        layout.getChildAt(0).performClick();
        // Clicking child 0 opens the first house ad's page with the UTM referrer appended and
        // finishes the activity.
        assertEquals("market://details?id=com.example.house.one" + UTM, shadowOf(ad).getNextStartedActivity().getDataString());
        assertTrue(ad.isFinishing());

        // A fresh AdActivity built from the same intent, because the first one has finished; this
        // time child 1 must close it without starting anything.
        Activity closed = Robolectric.buildActivity(AdActivity.class, shown).setup().get();
        layout = (ViewGroup) ((ViewGroup) closed.findViewById(android.R.id.content)).getChildAt(0);
        layout.getChildAt(1).performClick();
        assertTrue(closed.isFinishing());
        assertNull(shadowOf(closed).getNextStartedActivity());
    }
}
