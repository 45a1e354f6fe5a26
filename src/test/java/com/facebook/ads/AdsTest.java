/*
 * Exercises f, h and m under Robolectric. Each test registers a Listener that appends one label
 * per callback to heard, then calls the objects' methods in a fixed order. It calls idle() to
 * flush work posted to the main looper and compares heard with the expected sequence, so both the
 * callbacks and their order are checked.
 */
package com.facebook.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new instance for each test method, so every test starts with an empty list.
     */
    private final List<String> heard = new ArrayList<>();

    /** Hears every callback f, h and m hand on, in order. */
    private final class Listener implements i, o {
        public void onError(a_2 ad, b_2 error) {
            // Only the b_2.e constant gets its own label; any other error value, null included, is
            // recorded as plain "error".
            heard.add(error == b_2.e ? "error e" : "error");
        }

        public void onAdLoaded(a_2 ad) {
            heard.add("loaded");
        }

        public void onAdClicked(a_2 ad) {
            heard.add("clicked");
        }

        public void onLoggingImpression(a_2 ad) {
            heard.add("impression");
        }

        public void onInterstitialDisplayed(a_2 ad) {
            heard.add("displayed");
        }

        public void onInterstitialDismissed(a_2 ad) {
            heard.add("dismissed");
        }

        /**
         * a() and b() are recorded under separate labels so the rewarded test can check their
         * order, b before a.
         */
        public void a() {
            heard.add("rewarded a");
        }

        public void b() {
            heard.add("rewarded b");
        }
    }

    private static void idle() {
        // idle() runs the tasks already queued on the paused main looper without advancing its
        // clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bannerShowsItsAdAsOnlyChildUntilDestroyed() {
        f banner = new f(context, "banner", e.a);
        banner.setAdListener(new Listener());
        banner.a();
        idle();
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.internal.view.b_2);
        // Each a() and idle() pair adds "loaded" then "impression", and the count stays 1 after
        // the second round, so the earlier child is replaced rather than joined.
        banner.a();
        idle();
        assertEquals(1, banner.getChildCount());
        banner.getChildAt(0).performClick();
        assertEquals(Arrays.asList("loaded", "impression", "loaded", "impression", "clicked"), heard);
        banner.b();
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void bannerRefusesTheFullScreenSize() {
        // Both e.b and a null third argument are rejected by the constructor itself, before any
        // listener is set.
        assertThrows(IllegalArgumentException.class, () -> new f(context, "banner", e.b));
        assertThrows(IllegalArgumentException.class, () -> new f(context, "banner", null));
    }

    @Test
    public void interstitialShowsAfterLoadAndLoadsAgainOnceDismissed() {
        h ad = new h(context, "interstitial");
        ad.a(new Listener());
        ad.a();
        // c() is true after a() and false once d() has returned true. Until idle() runs only
        // "loaded" has been heard, so the display callbacks are queued on the main looper rather
        // than delivered inside d().
        assertTrue(ad.c());
        assertTrue(ad.d());
        assertFalse(ad.c());
        assertEquals(Arrays.asList("loaded"), heard);
        // A second a() before the queued callbacks run throws IllegalStateException; after
        // "dismissed" the same call is accepted and c() is true again.
        assertThrows(IllegalStateException.class, ad::a);
        idle();
        assertEquals(Arrays.asList("loaded", "displayed", "impression", "dismissed"), heard);
        ad.a();
        assertTrue(ad.c());
    }

    @Test
    public void rewardedVideoShowsAndCompletes() {
        m ad = new m(context, "rewarded");
        ad.a(new Listener());
        ad.a();
        // d() is true before b() and false once the queued callbacks have run, with "rewarded b"
        // heard before "rewarded a".
        assertTrue(ad.d());
        assertTrue(ad.b());
        idle();
        assertEquals(Arrays.asList("loaded", "impression", "rewarded b", "rewarded a"), heard);
        assertFalse(ad.d());
    }

    @Test
    public void showingWithoutAReadyOrAfterReleaseReportsErrorE() {
        h interstitial = new h(context, "interstitial");
        interstitial.a(new Listener());
        // Calls made before any a() return false and each reports error e, which gives the first
        // two entries of heard.
        assertFalse(interstitial.d());
        m rewarded = new m(context, "rewarded");
        rewarded.a(new Listener());
        assertFalse(rewarded.b());
        interstitial.a();
        interstitial.b(); // released once loaded
        rewarded.a();
        // After c() here, as after b() on the interstitial, the show calls again return false with
        // error e, giving the last two entries.
        rewarded.c();
        assertFalse(interstitial.d());
        assertFalse(rewarded.b());
        assertEquals(Arrays.asList("error e", "error e", "loaded", "loaded", "error e", "error e"), heard);
    }
}
