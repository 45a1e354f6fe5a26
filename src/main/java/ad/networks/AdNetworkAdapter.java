/*
 * Base for each ad network: parses the per-format weights that AdManager uses for its weighted
 * picks, keeps the current activity and the manager reference, and declares the loaded checks and
 * show calls every network implements. Loaded checks and shows return booleans. The manager calls
 * a show method only on an adapter whose weight for that format is positive and whose loaded check
 * just returned true.
 */
package ad.networks;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import telvavan.ui.AnalyticsTracker;

// adapter pattern
public abstract class AdNetworkAdapter {
    protected Activity context, activity;
    protected AdManager manager;
    /**
     * Used as the prefix of the analytics event text built by the log helpers.
     */
    protected String networkName;
    protected int interstitialWeight;
    protected int videoWeight;
    protected int bannerWeight;
    protected int nativeWeight;
    protected int rewardedWeight;
    protected int extraWeight;
    protected SharedPreferences preferences;
    protected String key;

    //  config contains weights e.g. 0,1,2,3,4,5 => interst,video,banner,native,rewarded,extra
    public AdNetworkAdapter(Activity context, AdManager manager, final String config, String name) {
        this.context = context;
        // Both fields start as the constructing activity. context keeps it, while activity follows
        // later setActivity, onStart and onResume calls. A null argument leaves activity
        // unchanged.
        this.activity = context;
        this.manager = manager;
        this.networkName = name;
        // config needs at least six comma-separated integers. Fewer entries throw
        // ArrayIndexOutOfBoundsException, and a non-number, or a number with surrounding spaces,
        // throws NumberFormatException, so the adapter is never built. A weight of 0 or less turns
        // that format off for this network.
        String[] weights = config.split(",");
        this.interstitialWeight = Integer.parseInt(weights[0]);
        this.videoWeight = Integer.parseInt(weights[1]);
        this.bannerWeight = Integer.parseInt(weights[2]);
        this.nativeWeight = Integer.parseInt(weights[3]);
        this.rewardedWeight = Integer.parseInt(weights[4]);
        this.extraWeight = Integer.parseInt(weights[5]);
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void setActivity(Activity act) { if (act != null) this.activity = act; }
    public void onStart(Activity act) { if (act != null) this.activity = act; }

    public void onResume(Activity act) { if (act != null) this.activity = act; }

    // logging:
    protected final void logInterstitialLoaded(boolean yes) {
        // Event text is the network name, a fixed suffix and the flag, for example
        // "Admob-Interst-Listo: true". It is sent against the current activity, not the
        // constructing one.
        AnalyticsTracker.sendEvent(this.activity,"AdNetwork", this.networkName+"-Interst-Listo: "+yes,"");
    }
    protected final void logInterstitialShow() {
        AnalyticsTracker.sendEvent(this.activity,"AdNetwork", this.networkName+"-Interst-Show","");
    }

    public abstract boolean isInterstitialLoaded();
    public abstract boolean showInterstitial(Activity activity);

    public abstract boolean isVideoLoaded();
    public abstract boolean showVideo();

    public abstract boolean onBackPressed();

    public abstract boolean isRewardedLoaded();
    public abstract boolean showRewardedVideo(String item);

    public abstract boolean isBannerLoaded();
    public abstract View getBannerView();

    public abstract void onPause(Activity activity);
    public abstract void onStop(Activity activity);
    public abstract void onDestroy(Activity activity);
}
