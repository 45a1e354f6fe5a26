/*
 * Picks which registered ad network adapter shows an interstitial, video, banner or rewarded
 * video. The pick is random among adapters whose weight for that format is positive and whose ad
 * reports loaded, with each adapter's chance proportional to its weight. Interstitials are also
 * throttled: every call bumps callCount, and a show happens only once callCount reaches minCount
 * and at least minIntervalMs has passed since the last successful show, after which both reset.
 * Adapters keep a reference back to the manager and call onRewardResult, which credits coins in
 * the default shared preferences and reports them through AdManager2.
 */
package ad.networks;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import java.util.ArrayList;
import java.util.Random;

import telvavan.ui.AnalyticsTracker;

public final class AdManager {

    /**
     * Calls needed before an interstitial may show. With minCount 3 and callCount at 0, calls 1
     * and 2 are skipped and call 3 qualifies, because callCount is incremented before the
     * comparison; 0 or 1 makes every call qualify.
     */
    private int minCount = 0;
    /**
     * Counts showInterstitial calls, including ones rejected by the interval check, and is reset
     * to 0 only after an interstitial actually shows.
     */
    int callCount = 0;
    // in milisec.
    private long minIntervalMs;
    Activity activity;
    ArrayList<AdNetworkAdapter> adNetworks;
    /**
     * Starts at 0, so the interval check cannot block the first show.
     */
    long lastShownTime;

    private SharedPreferences preferences;
    static AdManager instance;


    /**
     * A negative initialCount leaves callCount at 0, while a non-negative one starts counting from
     * it. For example, initialCount 2 with count 3 makes the very next call eligible.
     */
    AdManager(Activity act, int count, int interval, int initialCount) {
        this.activity = act;
        this.minCount = count;
        this.minIntervalMs = interval;
        if (initialCount >= 0) this.callCount = initialCount;
        this.adNetworks = new ArrayList<AdNetworkAdapter>();
        this.preferences = PreferenceManager.getDefaultSharedPreferences(act);
    }

    /**
     * Shared by all four pickers; each draw is in 0..totalWeight-1.
     */
    private Random random = new Random();

    public final boolean showInterstitial(Activity activity) {
        boolean shown = false;
        try {
            // Counted before the interval check, so calls made during the cool-down still move
            // toward minCount.
            this.callCount++;

            if ((System.currentTimeMillis() - lastShownTime) < minIntervalMs)
                return false;

            if (this.callCount >= this.minCount) {
                // pick a network selected by random and based on weight:
                AdNetworkAdapter adapter = null;
                if (adNetworks != null && adNetworks.size() != 0) {
                    // loop until load matched network:
                    int[] loadedIndexes = new int[adNetworks.size()];
                    int index = 0;
                    int totalWeight = 0;
                    for (int i = 0; i < adNetworks.size(); i++) {
                        if (adNetworks.get(i).interstitialWeight > 0 && adNetworks.get(i).isInterstitialLoaded()) {
                            loadedIndexes[index] = i;
                            totalWeight += adNetworks.get(i).interstitialWeight;
                            index++;
                        }
                    }
                    // With no eligible adapter, index is 0 and totalWeight is 0; skipping here
                    // also keeps nextInt away from a bound of 0, which throws
                    // IllegalArgumentException.
                    if (index != 0) {
                        // Up to five independent draws, so an adapter whose show fails can be
                        // drawn and tried again.
                        for (int i = 0; i < 5; i++) { // for safe
                            int draw = random.nextInt(totalWeight);
                            int weightBefore = 0;
                            for (int k = 0; k < index; k++) {
                                int networkIndex = loadedIndexes[k];
                                // Walks cumulative weight ranges. With weights 1 and 3,
                                // totalWeight is 4 and draw is 0..3. A draw of 0 picks the first
                                // adapter and 1..3 the second, giving 25% and 75%.
                                if ((weightBefore + adNetworks.get(networkIndex).interstitialWeight) <= draw) {
                                    weightBefore += adNetworks.get(networkIndex).interstitialWeight;
                                } else {
                                    adapter = adNetworks.get(networkIndex);
                                    break;
                                }
                            }
                            if (adapter != null) {
                                if (adapter.showInterstitial(activity)) {
                                    // only if showing succeeded:
                                    shown = true;
                                    break;
                                }
                            }
                        }
                    }
                }

                // Only a successful show resets the counter and starts a new interval, so after a
                // failure the next call is eligible again at once.
                if (shown) {
                    callCount = 0;
                    lastShownTime = System.currentTimeMillis();
                }
            }
        } catch (Exception e) { e.printStackTrace(); }
        // Any exception from an adapter is printed and reported as not shown, and callCount keeps
        // its increment.
        return shown;
    }

    /**
     * Same weighted pick as showInterstitial, keyed on videoWeight and isVideoLoaded, but with no
     * call count, interval or exception handling. It returns true at the first adapter whose
     * showVideo succeeds within five draws.
     */
    public final boolean showVideoAd() {
        boolean shown = false;
        AdNetworkAdapter adapter = null;
        if (adNetworks != null && adNetworks.size() != 0) {
            int[] loadedIndexes = new int[adNetworks.size()];
            int index = 0;
            int totalWeight = 0;
            for (int i = 0; i < adNetworks.size(); i++) {
                if (adNetworks.get(i).videoWeight > 0 && adNetworks.get(i).isVideoLoaded()) {
                    loadedIndexes[index] = i;
                    totalWeight += adNetworks.get(i).videoWeight;
                    index++;
                }
            }
            if (index != 0) {
                for (int i = 0; i < 5; i++) { // for safe
                    int draw = random.nextInt(totalWeight);
                    int weightBefore = 0;
                    for (int k = 0; k < index; k++) {
                        int networkIndex = loadedIndexes[k];
                        if ((weightBefore + adNetworks.get(networkIndex).videoWeight) <= draw) {
                            weightBefore += adNetworks.get(networkIndex).videoWeight;
                        } else {
                            adapter = adNetworks.get(networkIndex);
                            break;
                        }
                    }

                    if (adapter != null) {
                        if (adapter.showVideo()) return true;
                    }
                }
            }
        }
        return shown;
    }

    /**
     * The first draw always selects an adapter, since draw is below totalWeight, so its view is
     * returned straight away. Null means no adapter has a loaded banner with a positive
     * bannerWeight, or the chosen adapter returned null.
     */
    public final View getBannerView() {
        AdNetworkAdapter adapter = null;
        if (adNetworks != null && adNetworks.size() != 0) {
            int[] loadedIndexes = new int[adNetworks.size()];
            int index = 0;
            int totalWeight = 0;
            for (int i = 0; i < adNetworks.size(); i++) {
                if (adNetworks.get(i).bannerWeight > 0 && adNetworks.get(i).isBannerLoaded()) {
                    loadedIndexes[index] = i;
                    totalWeight += adNetworks.get(i).bannerWeight;
                    index++;
                }
            }
            if (index != 0) {
                for (int i = 0; i < 5; i++) { // for safe
                    int draw = random.nextInt(totalWeight);
                    int weightBefore = 0;
                    for (int k = 0; k < index; k++) {
                        int networkIndex = loadedIndexes[k];
                        if ((weightBefore + adNetworks.get(networkIndex).bannerWeight) <= draw) {
                            weightBefore += adNetworks.get(networkIndex).bannerWeight;
                        } else {
                            adapter = adNetworks.get(networkIndex);
                            break;
                        }
                    }

                    if (adapter != null) {
                        return adapter.getBannerView();
                    }
                }
            }
        }
        return null;
    }

    // returns false if ad network is still caching the ad
    public final boolean showRewardedVideo(String item) {
        // Weighted over adapters with a positive rewardedWeight whose rewarded video reports
        // loaded. It returns true as soon as one accepts the show, and false after five failed
        // draws.
        AdNetworkAdapter adapter = null;
        boolean ret = false;
        if (adNetworks != null && adNetworks.size() != 0) {
            int[] loadedIndexes = new int[adNetworks.size()];
            int index = 0;
            int totalWeight = 0;
            for (int i = 0; i < adNetworks.size(); i++) {
                if (adNetworks.get(i).rewardedWeight > 0 && adNetworks.get(i).isRewardedLoaded()) {
                    loadedIndexes[index] = i;
                    totalWeight += adNetworks.get(i).rewardedWeight;
                    index++;
                }
            }
            if (index != 0) {
                for (int i = 0; i < 5; i++) { // for safe
                    int draw = random.nextInt(totalWeight);
                    int weightBefore = 0;
                    for (int k = 0; k < index; k++) {
                        int networkIndex = loadedIndexes[k];
                        if ((weightBefore + adNetworks.get(networkIndex).rewardedWeight) <= draw) {
                            weightBefore += adNetworks.get(networkIndex).rewardedWeight;
                        } else {
                            adapter = adNetworks.get(networkIndex);
                            break;
                        }
                    }

                    if (adapter != null) {
                        if (adapter.showRewardedVideo(item)) return true;
                    }
                }
            }
        }
        return ret;
    }

    // 0 -> completed
    // 1 -> not completed
    public final void onRewardResult(int result) {
        // Any result other than 0 or 1 is ignored. Coins are credited only for 0.
        if (result == 0) {
            // A null tracker skips just the analytics event; the coins below are still credited.
            AnalyticsTracker at = AnalyticsTracker.getInstance(activity);
            if (at != null) at.sendEventWithValue("rvideo", "complete", "", 1L);
            if (preferences != null) {
                // commit writes synchronously. The reward is added both to the stored
                // KEY_COINS_VIDEOS tally and, through the progress listener, to the coins.
                preferences.edit().putInt("KEY_COINS_VIDEOS", preferences.getInt("KEY_COINS_VIDEOS", 0) + AdManager2.getCoinsPerVideo(activity)).commit();
            }
            // Runs even when preferences is null, so the reward is reported whether or not the
            // stored tally was updated.
            AdManager2.reportProgress(AdManager2.getCoinsPerVideo(activity));
        } else if (result == 1) {
            AnalyticsTracker at = AnalyticsTracker.getInstance(activity);
            if (at != null) at.sendEventWithValue("rvideo", "uncomplete", "", 1L);
        }
    }
}
