package jalnobex.laser;

import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

import ad.networks.AdManager2;

/** The start of each screen test: as after a fresh start of the app. */
public final class ScreenTests {

    /**
     * aamp keeps the first preferences it is given, and the ad layer its banner, in statics that
     * outlive a test's application; a screen opened without pausing the one before finds the
     * banner still in that one's bar.
     */
    public static void freshStart() throws Exception {
        Field cached = aamp.class.getDeclaredField("prefs");
        cached.setAccessible(true);
        cached.set(null, null);
        View banner = AdManager2.getAdView();
        if (banner != null && banner.getParent() != null) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
    }
}
