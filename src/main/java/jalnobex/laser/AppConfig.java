package jalnobex.laser;

/**
 * The ad settings table that AdManager2.init starts from. Row 0 holds the settings file's URL and
 * the integer defaults (p_ppv, p_ct, p_msib, p_it, p_nma, p_nsli); each further row is one network:
 * its key, its default weights (interstitial, video, banner, native, rewarded, extra; all 0 = off)
 * and its own arguments. Both URLs come from the system properties "ads.config.url" and
 * "ads.house.url"; without them nothing is fetched.
 */
public final class AppConfig {

    public static Object[][] buildConfigTable() {
        return new Object[][] {
                { "config", System.getProperty("ads.config.url"), 10, 3, 20, 1, 4, 0 },
                { "wAm", "1,0,1,0,0,0", "admob-interstitial-1,admob-interstitial-2", "admob-banner" },
                { "wTa", "0,0,0,0,0,0", "tappx-key" },
                { "wCb", "0,0,0,0,1,0", "chartboost-app", "chartboost-signature" },
                { "wCp", "1,0,0,0,0,0", System.getProperty("ads.house.url") },
                { "wAd", "0,0,0,0,0,0", "adincube-key" },
                { "wUa", "0,0,0,0,0,0", "unity-game" },
        };
    }
}
