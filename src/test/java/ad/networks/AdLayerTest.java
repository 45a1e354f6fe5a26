package ad.networks;

import static adserver.AdServer.files;
import static adserver.AdServer.requests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import adserver.AdServer;
import app.main.TrackingActivity;
import app.bitmap.MenuActivity;
import com.joke.prank.broken.screen.R;
import jalnobex.laser.AppConfig;
import jalnobex.laser.ScreenTests;
import jalnobex.laser.SplashActivity;
import jalnobex.laser.aamp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The ad layer's jobs on the SDK stand-ins, with settings served from 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class AdLayerTest extends ScreenTests {
    public static void stopServer() throws Exception {
        settle(); // a house-list fetch still under way ends first
        AdServer.stop();
    }

    /** AdManager2.init as the screens call it, waiting for the session. */
    public static AdManager startSession(Activity activity) throws InterruptedException {
        AdManager2.init(activity, AppConfig.buildConfigTable());
        // The session appears only once init's work has finished, so the test waits for it instead
        // of reading it at once.
        waitFor(() -> AdManager2.session != null);
        return AdManager2.session;
    }

    static List<String> names(AdManager session) {
        List<String> names = new ArrayList<>();
        // Keeps the order of adNetworks, so the assertions check the order as well as the members.
        for (AdNetworkAdapter a : session.adNetworks) names.add(a.networkName);
        return names;
    }

    /** The servers' stand-in, serving only what a test puts there; the table's URLs point at it. */
    @Before
    public void setUp() throws Exception {
        AdServer.start();
        files.clear();
    }

    @After
    public void tearDown() throws Exception {
        stopServer();
    }

    private Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void settingsFileOverridesDefaultsAndPicksNetworks() throws Exception {
        // Mixes spacing variants, a blank line, a comment, a line without a colon and one with two
        // colons, so the parser meets each case.
        files.put("/settings.txt", ("# remote\n\np_ct: 5\np_ppv:7\nwAm: 0,0,0,0,0,0\nwTa:1, 0, 1,0,0,0\nwUa:0,0,0,0,1,0\n"
                + "wCp:0,0,0,0,0,0\nno colon here\nwAd:1:2\np_nma:0\n").getBytes());
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AdManager session = startSession(activity);
        // Admob and CpAds drop out with all-zero weights, Tappx and UnityAds join, and Chartboost
        // keeps its table default with a rewarded weight.
        assertEquals(List.of("Tappx", "ChartBoost\u222B", "UnityAds"), names(session));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // p_ppv comes from the file while p_msib keeps the table's 20, so the file overrides only
        // the keys it names.
        assertEquals(7, AdManager2.getCoinsPerVideo(activity));
        assertEquals(20, prefs.getInt("p_msib", 0));
        assertEquals("1,0,1,0,0,0", prefs.getString("wTa", null));
        // The two-colon wAd line leaves the table default in place.
        assertEquals("0,0,0,0,0,0", prefs.getString("wAd", null));
        assertEquals(1, requests.get());
    }

    @Test
    public void withoutTheSettingNothingIsFetched() throws Exception {
        // System.getProperty returns null once both properties are cleared, so the table's URLs
        // are null and the session is built from its default weights: the three networks with a
        // non-zero weight, and no request.
        System.clearProperty("ads.config.url");
        System.clearProperty("ads.house.url");
        AdManager session = startSession(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(List.of("Admob", "ChartBoost\u222B", "CpAds"), names(session));
        assertEquals(0, requests.get());
    }

    @Test
    public void interstitialsArePacedAndForcedPastThePacing() throws Exception {
        // the house ads weigh most but have no list, so only Admob is loaded
        files.put("/settings.txt", "p_ct:3\np_it:0\np_msib:60\nwCb:0,0,0,0,0,0\nwCp:50,0,0,0,0,0\np_nma:0\n".getBytes());
        Activity activity = activity();
        startSession(activity);
        // With p_ct 3, the first two calls fail and the third shows an ad.
        assertFalse(AdManager2.tryShowAd(activity));
        assertFalse(AdManager2.tryShowAd(activity));
        assertTrue(AdManager2.tryShowAd(activity));
        // Calls four to seven all fail, including the sixth, which is the third call since the
        // show, so the count alone doesn't decide.
        for (int i = 0; i < 4; i++) assertFalse(AdManager2.tryShowAd(activity));
        assertTrue(AdManager2.forceShowAd(activity));
    }

    @Test
    public void eachNetworkLoadsShowsAndRewards() throws Exception {
        Activity activity = activity();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        AdManager manager = new AdManager(activity, 0, 0, 0);
        // Turns on the interstitial, banner and rewarded weights and leaves video, native and
        // extra off.
        String all = "1,0,1,0,1,0";
        AdNetworkAdapter[] adapters = {
                new AdmobAdapter(activity, manager, all, new String[] {"i1", "i2"}, "b", null),
                new TappxNetwork(activity, manager, all, "t"),
                new ChartboostAdapter(activity, manager, all, "app", "sig"),
                new UnityAdsNetwork(activity, manager, all, "game"),
                new AdinCubeAdapter(activity, manager, all, "key")};
        int rewards = 0;
        for (AdNetworkAdapter adapter : adapters) {
            adapter.onStart(activity);
            // As the manager's only network, this adapter handles the show and reward calls that
            // follow.
            manager.adNetworks.clear();
            manager.adNetworks.add(adapter);
            assertTrue(adapter.networkName, manager.showInterstitial(activity));
            if (adapter.isBannerLoaded()) assertNotNull(manager.getBannerView());
            if (adapter.isRewardedLoaded()) {
                assertTrue(manager.showRewardedVideo("x"));
                // Each reward adds one to KEY_COINS_VIDEOS, so the count follows the adapters that
                // had a rewarded video loaded.
                assertEquals(++rewards, prefs.getInt("KEY_COINS_VIDEOS", 0));
            }
        }
        assertEquals(3, rewards);
    }

    @Test
    public void bannerSitsInTheTopBarWhileTheMenuIsShown() throws Exception {
        startSession(Robolectric.buildActivity(SplashActivity.class).setup().get());
        ActivityController<aamp> menu = Robolectric.buildActivity(aamp.class).setup();
        View banner = AdManager2.getAdView();
        View bar = menu.get().findViewById(R.id.mp_ll_banner);
        assertSame(bar, banner.getParent());
        // Width and height are checked only after idle, once layout has run.
        idle();
        assertEquals(bar.getWidth(), banner.getWidth());
        assertEquals(50, banner.getHeight()); // 50 dp, at mdpi
        menu.pause();
        // Pausing the menu detaches the banner from the bar.
        assertNull(banner.getParent());
    }

    @Test
    public void rewardIsCreditedOnlyWhenTheVideoCompletes() throws Exception {
        startSession(Robolectric.buildActivity(SplashActivity.class).setup().get());
        ActivityController<MenuActivity> menu = Robolectric.buildActivity(MenuActivity.class).setup();
        int coins = aamp.getTotalCoins(menu.get());
        assertTrue(AdManager2.showRewardedVideo("MenuBurbujas")); // the start has Chartboost cache its video
        assertEquals(coins + 10, aamp.getTotalCoins(menu.get()));
        assertNotNull(ShadowToast.getLatestToast());

        // Reads Chartboost's delegate by reflection so the test can fire the SDK's display and
        // close callbacks itself.
        Field f = Chartboost.class.getDeclaredField("delegate");
        f.setAccessible(true);
        ChartboostDelegate sdk = (ChartboostDelegate) f.get(null);
        sdk.didDisplayRewardedVideo("Default");
        sdk.didCloseRewardedVideo("Default");
        // Display and close add nothing, so both counts still show only the first 10.
        assertEquals(coins + 10, aamp.getTotalCoins(menu.get()));
        assertEquals(10, PreferenceManager.getDefaultSharedPreferences(menu.get()).getInt("KEY_COINS_VIDEOS", 0));
    }

    @Test
    public void lifecycleCallsReachTheAdapters() throws Exception {
        // Admob is on by default, so Chartboost sits second in adNetworks.
        files.put("/settings.txt", "wCb:1,0,0,0,1,0\np_nma:0\nwCp:0,0,0,0,0,0\n".getBytes());
        ActivityController<TrackingActivity> first = Robolectric.buildActivity(TrackingActivity.class).setup();
        AdManager session = startSession(first.get());
        AdNetworkAdapter chartboost = session.adNetworks.get(1);
        assertFalse(Chartboost.hasInterstitial("Default"));
        ActivityController<TrackingActivity> second = Robolectric.buildActivity(TrackingActivity.class).create().start();
        // Starting a second activity makes Chartboost load its interstitial and take that activity
        // as its own.
        assertTrue(Chartboost.hasInterstitial("Default"));
        assertSame(second.get(), chartboost.activity);
        second.resume();
        // The session switches to the new activity only when it resumes.
        assertSame(second.get(), session.activity);
        second.pause().stop().destroy();
        // The banner outlives the second activity and goes only when the first, which opened the
        // session, is destroyed.
        assertNotNull(AdManager2.getAdView());
        first.pause().stop().destroy();
        assertNull(AdManager2.getAdView());
    }
}
