/*
 * Base for the game's full-screen activities: onCreate sets the window flags, reads the screen
 * size, picks a content layout, calls the subclass's initViews and starts the frame loop when
 * shouldAnimate is true. It also builds a hidden coin overlay. The lifecycle callbacks attach and
 * detach the banner and bottom-bar ads and pause or stop the frame loop. Static helpers show the
 * rate and share dialogs. Share results come back through onActivityResult to the ShareCallback,
 * and rewardShare turns the first share on each network into 50 coins plus an animated reward
 * dialog.
 */
package jalnobex.laser;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.joke.prank.broken.screen.R;

import java.util.ArrayList;

import ad.networks.AdManager2;
import splash.ads.AdManager;
import telvavan.ui.AnalyticsTracker;
import telvavan.ui.AppUtils;
import telvavan.ui.LayoutUtils;
import jalnobex.b.BitmapLoader;
import jalnobex.b.StreamUtils;
import jalnobex.a.RenderView;

/**
 * Base class for the Activities of the game. Contains:
 * <p/>
 * <ul>
 * <li>Screen size variables.
 * <li>{@link #onResume} and {@link #onPause()} that control the animations thread.
 * </ul>
 */
public abstract class BaseGameActivity extends Activity implements ShareHelper.ShareCallback {

    /**
     * Renderer added to the root layout in {@link #onCreate(Bundle)}.
     * Some activities don't need a {@link RenderView}, so this is {@code null} by default.
     *
     * @see #onCreate(Bundle)
     */
    protected RenderView renderView;

    /**
     * Thread that runs the animations.
     *
     * @see #onCreate(Bundle)
     */
    private FrameLoop animThread;

    /** Object to track analytics. */
    protected AnalyticsTracker tracker;

    /** SharedPreferences to read and write information. */
    protected SharedPreferences preferences;

    /** Start time passed to the animation thread, {@code -1} by default. */
    protected long startTime = -1;

    // Aux to share

    protected static boolean shareShown = false;
    /**
     * Static, so it is shared by every activity; while it is true, rewardShare shows a toast with
     * the raw result and caller codes.
     */
    protected static boolean ratesShown = false;
    protected ShareHelper helper;

    // Ad stuff
    protected RelativeLayout rootLayout;
    /**
     * Static and shared across activities; because a view can have only one parent, onPause
     * removes it from topBar so the next resumed activity can add it to its own bar.
     */
    protected static View adView;
    /**
     * Both stay null unless a subclass sets them, usually in initViews; onResume fills only the
     * bars that are non-null.
     */
    protected LinearLayout topBar = null, bottomBar = null;
    protected ArrayList<ImageView> adImages;
    protected int screenWidth, screenHeight;

    /**
     * Resources from this Activity.
     *
     * @see #bitmaps
     */
    protected Resources resources;

    /** Bitmaps drawables that are recycled when the activity is destroyed. */
    protected ArrayList<BitmapDrawable> bitmaps = new ArrayList<BitmapDrawable>();

    /** Views used in this activity. */
    protected ArrayList<View> views = new ArrayList<View>();

    // Reward
    private static BitmapDrawable sharedGemDrawable = null;
    /**
     * Coin overlay shown by rewardCoins; its size and position are computed in onCreate from the
     * screen size.
     */
    private BitmapDrawable coinBitmap;
    ImageView coinView;
    private int coinLeft, coinTop;
    int coinWidth, coinHeight, coinSize;
    protected boolean loaded = false;

    protected boolean flagX = false;

    /** Creates the views. */
    protected abstract void initViews();

    /** Indicate the layout to be used. */
    protected abstract int getLayoutType();

    protected abstract void setupLayout();

    /** True to use the frame animation thread, false otherwise. */
    protected abstract boolean shouldAnimate();

    // Activity code

    /** Add coins and show them with the gem image. */
    public static void showCoins(Activity activity, float amount) {
        // Decoded once and then reused by every later call, at a square of half the screen width,
        // e.g. 540x540 on a 1080-pixel-wide screen; the decoder gets the StreamUtils key.
        if (sharedGemDrawable == null) {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            final int screenWidth = metrics.widthPixels;
            final int screenHeight = metrics.heightPixels;
            sharedGemDrawable = new BitmapDrawable(activity.getResources(), telvavan.image.BitmapLoader.decodeAsset(activity.getResources(), "laser/green_gem.png", StreamUtils.xorKey, screenWidth /2, screenWidth / 2));
        }
        // The cast truncates toward zero, so 2.7 adds 2 coins, while the toast still receives the
        // unrounded amount.
        aamp.addCoins(activity, (int) amount);
        AppUtils.showImageToast(activity, amount, "Coin", "Coins", sharedGemDrawable);
    }

    @Override
    protected void onCreate(final Bundle extras){
        // A title-bar feature has to be requested before any setContentView call, and the layout
        // is set further down in this method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(extras);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Default preferences; the rate and share dialogs and rewardShare keep their counters and
        // one-time flags here.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Screen size variables
        DisplayMetrics metrics = new DisplayMetrics();
        // Pixel size of the display, used below for the coin overlay and by subclasses for their
        // layouts.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight= metrics.heightPixels;

        // Ad stuff
        resources = getResources();
        tracker = AnalyticsTracker.getInstance(this);
        helper = new ShareHelper(this, this);
        // Types 1, 2 and 3 inflate XML layouts and leave rootLayout as it was; any other value
        // builds an empty RelativeLayout that is not attached yet.
        if (getLayoutType() == 1) {
            setContentView(R.layout.aamp_layout);
        } else if (getLayoutType() == 3) {
            setContentView(R.layout.aat_layout);
        } else if (getLayoutType() == 2) {
            setContentView(R.layout.aajl_layout);
        } else {
            rootLayout = new RelativeLayout(this);
        }
        // Runs after the content view is set, so subclasses can look up inflated views, and before
        // the renderView check, so a subclass can set renderView here.
        initViews();
        // Initialize the ad manager.
        AdManager2.init(this, AppConfig.buildConfigTable());
        AdManager2.onCreate(this);

        // Create thread if we want to animate this Activity.
        if (shouldAnimate()) {
            // startTime is read only at this point, so a value set after onCreate has no effect on
            // the loop.
            animThread = new FrameLoop(this, startTime);
            animThread.start();
        }

        // If the extending class wants to use a renderer.
        if (renderView != null){
            // Replaces whatever rootLayout held, so views that initViews added to an earlier
            // rootLayout are not part of the new layout.
            rootLayout = new RelativeLayout(this);
            rootLayout.setBackgroundColor(Color.TRANSPARENT);
            rootLayout.addView(renderView);
        }

        // The coin is a square of 80% of the screen width, centred: on 1080x1920, coinSize = 1080
        // - 216 = 864, left = 540 - 432 = 108, top = 960 - 432 = 528.
        coinSize = screenWidth - screenWidth * 20 / 100;
        coinWidth = coinSize;
        coinHeight = coinSize;
        coinLeft = screenWidth / 2 - coinSize / 2;
        coinTop = screenHeight / 2 - coinSize / 2;
        coinBitmap = new BitmapDrawable(getResources(), BitmapLoader.loadScaledBitmap(getResources(), "laser/coin_plusone.png", coinWidth, coinHeight));
        // The view is added only when rootLayout is non-null; with an XML layout and no renderView
        // it remains detached.
        coinView = createImageView(coinLeft, coinTop, coinWidth, coinHeight, coinBitmap, rootLayout);
        // Alpha on a 0 to 255 scale, so the coin is drawn at about 85% opacity.
        coinView.setAlpha(216);
        coinView.setVisibility(View.GONE);
        if (renderView != null){
            // Only the renderer path sets rootLayout as the content view; the other paths keep the
            // XML layout, or show no layout when the type was not 1 to 3.
            setContentView(rootLayout);
        }
    }

    /**
     * Positions the view absolutely through left and top margins inside a RelativeLayout; FIT_XY
     * stretches the drawable to exactly width by height, and a null layout returns a detached
     * view.
     */
    protected final ImageView createImageView(int left, int top, final int width, final int height, final BitmapDrawable drawable, final RelativeLayout layout){
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.leftMargin = left;
        params.topMargin = top;
        if (drawable != null){
            imageView.setImageDrawable(drawable);
        }
        if (layout != null){
            layout.addView(imageView, params);
        }
        return imageView;
    }

    /** Return the index of the param view in the param array, with {@code ==} equality. It's a util method. */
    protected static int indexOfView(final View view, final View[] array){
        // Returns 0 when the view is not found or the array is null or empty, so that result looks
        // the same as a match at index 0.
        if (array != null && array.length != 0){
            final int size = array.length;
            for(int i = 0; i < size; ++ i){
                if (array[i] == view){
                    return i;
                }
            }
        }
        return 0;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Activity-level analytics reporting, paired with reportActivityStop in onStop.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
        AdManager2.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
        AdManager2.onStop(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is fetched only for activities that have a top bar to hold it.
        if (topBar != null) {
            adView = AdManager2.getAdView();
        }
        if (adView != null && topBar != null) {
            topBar.addView(adView);
        }
        if (bottomBar != null) {
            // The bottom bar is refilled on every resume because onPause removes all of its
            // children.
            adImages = AdManager.getAllViews();
            LayoutUtils.addImagesWithSpacing(this, bottomBar, adImages);
        }


        if (animThread != null){
            // Lets the frame loop draw again after onPause paused it.
            animThread.paused = false;
        }
        AdManager2.onResume(this);
    }

    @Override
    protected void onPause(){
        // Detached before pausing so the shared static banner has no parent when another activity
        // resumes.
        if (adView != null && topBar != null) {
            topBar.removeView(adView);
        }
        if (bottomBar != null) {
            bottomBar.removeAllViews();
        }
        // Stop the animation thread's frames until onResume
        if (animThread != null){
            animThread.paused = true;
        }
        super.onPause();
        AdManager2.onPause(this);
    }

    @Override
    protected void onDestroy() {
        if (animThread != null){
            // Clearing the running flag lets the frame loop end.
            synchronized (animThread.running) {
                animThread.running = false;
            }
        }
        int size;
        size = bitmaps.size();
        // Each bitmap is recycled inside its own try, so one failure doesn't stop the rest from
        // being recycled.
        for(int i = 0; i < size; ++ i){
            try {
                if (bitmaps.get(i) != null && bitmaps.get(i).getBitmap() != null){
                    bitmaps.get(i).getBitmap().recycle();
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        // Drops the references so the list doesn't keep recycled bitmaps.
        bitmaps.clear();
        super.onDestroy();
        AdManager2.onDestroy(this);
    }

    /**
     * Show the 5 stars rate dialog while the user has rated fewer than 2 times.
     * @param mustFinish If Activity must finish after the user presses NOT NOW.
     * @param activity Activity calling this method.
     * @param tracker AnalyticsTracker
     * @return True if the dialog was shown, false otherwise.
     */
    public static boolean showRateDialog(final boolean mustFinish, final Activity activity, final AnalyticsTracker tracker) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // rates_5_stars counts presses of the rate button; with values 0 and 1 the dialog appears,
        // and from the second press on it never shows again.
        if (preferences.getInt("rates_5_stars", 0) < 2) {
            if (tracker != null) {
                // The event name gets the suffix _fin when this dialog closes the activity on NOT
                // NOW, so the two uses are counted apart.
                tracker.sendEventWithValue("dialog_5stars" + (mustFinish ? "_fin" : ""), "show", "", 1L);
            }
            DialogUtils.createDialog(activity, activity.getString(R.string.title_5_stars), activity.getString(R.string.text_5_stars), activity.getString(R.string.text_boton_5_stars_si), activity.getString(R.string.text_boton_5_stars_no), new OnClickListener() {
                @Override
                public final void onClick(final DialogInterface dialog, final int which) {
                    // Send to Google Play
                    DialogUtils.openMarket(activity, activity.getPackageName());
                    // The count is read again at click time, so the value stored is one more than
                    // the latest saved count.
                    final int rates = preferences.getInt("rates_5_stars", 0) + 1;
                    preferences.edit().putInt("rates_5_stars", rates).commit();
                    if (tracker != null) {
                        tracker.sendEventWithValue("dialog_5stars" + (mustFinish ? "_fin" : ""), "rate", String.valueOf(rates), 1L);
                    }
                    // Show toast
                    Toast.makeText(activity, R.string.click_on_5_stars, Toast.LENGTH_LONG).show();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(final DialogInterface dialog, final int which) {
                    if (tracker != null) {
                        tracker.sendEventWithValue("dialog_5stars" + (mustFinish ? "_fin" : ""), "close", "", 1L);
                    }
                    // Only the NOT NOW button can finish the activity; the rate button leaves it
                    // open.
                    if (mustFinish) {
                        activity.finish();
                    }
                }
            }).show();
            // True means the dialog was shown, whichever button is pressed afterwards.
            return true;
        }
        return false;
    }

    /**
     * Show the Facebook/Twitter/Google+ share dialog.
     *
     * @param helper
     *            The ShareHelper used in the activity.
     * @param activity
     *            The activity calling this method.
     * @param tracker
     *            AnalyticsTracker.
     * @return True if the dialog was shown, false otherwise.
     */
    public static boolean showShareDialog(final ShareHelper helper, final Activity activity, final AnalyticsTracker tracker) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // Uses the same rates_5_stars gate as the rate dialog, so after two rate presses no share
        // dialog appears either.
        if (preferences.getInt("rates_5_stars", 0) < 2) {
            if (tracker != null) {
                tracker.sendEventWithValue("dialog_share", "show", "", 1L);
            }
            // A network is offered only when its app package is installed on the device.
            final boolean fb = helper.isPackageInstalled("com.facebook.katana");
            final boolean tw = helper.isPackageInstalled("com.twitter.android");
            final boolean gp = helper.isPackageInstalled("com.google.android.apps.plus");
            if (fb || tw || gp) {

                final String title = activity.getString(R.string.share_dialog_title);
                final String text = activity.getString(R.string.share_dialog_text);
                final String txtFb = activity.getString(R.string.share_dialog_fb);
                final String txtTw = activity.getString(R.string.share_dialog_tw);
                final String txtGp = activity.getString(R.string.share_dialog_gp);
                final String txtClose = activity.getString(R.string.share_dialog_close);

                // Facebook click
                final OnClickListener facebookListener = fb ? (new OnClickListener() {
                    @Override
                    public final void onClick(final DialogInterface dialog, final int which) {
                        if (tracker != null) {
                            tracker.sendEventWithValue("dialog_share", "fb", "", 1L);
                        }
                        helper.shareToFacebook(activity.getString(R.string.subject_share_text), activity.getString(R.string.share_text));
                    }
                }) : null;
                // Twitter click
                final OnClickListener twiterListener = tw ? (new OnClickListener() {
                    @Override
                    public final void onClick(final DialogInterface dialog, final int which) {
                        if (tracker != null) {
                            tracker.sendEventWithValue("dialog_share", "tw", "", 1L);
                        }
                        helper.shareToTwitter(activity.getString(R.string.subject_share_text), activity.getString(R.string.share_text));
                    }
                }) : null;
                // Google+ click
                final OnClickListener googlePListener = gp ? (new OnClickListener() {
                    @Override
                    public final void onClick(final DialogInterface dialog, final int which) {
                        if (tracker != null) {
                            tracker.sendEventWithValue("dialog_share", "gp", "", 1L);
                        }
                        helper.shareToGooglePlus(activity.getString(R.string.share_text), "INSTALL_APP", activity.getPackageName());
                    }
                }) : null;
                // Close click
                OnClickListener closeListener = null;
                // A close button handler exists only when the Google+ app is present; otherwise
                // closeListener stays null and DialogUtils.createDialog gives that button its own
                // dismiss handler. The close event below is sent while the dialog is built.
                if (gp) {
                    if (tracker != null) {
                        tracker.sendEventWithValue("dialog_share", "close", "", 1L);
                    }
                    closeListener = new OnClickListener() {
                        @Override
                        public final void onClick(final DialogInterface dialog, final int which) {
                            dialog.dismiss();
                        }
                    };
                }

                // Create the arrays of params, Facebook first.
                int add = 0;
                final OnClickListener[] clicks = new OnClickListener[3];
                final String[] texts = new String[3];
                if (fb) {
                    clicks[add] = facebookListener;
                    texts[add++] = txtFb;
                }
                if (gp) {
                    clicks[add] = googlePListener;
                    texts[add++] = txtGp;
                }
                if (add < 2 && tw) {
                    clicks[add] = twiterListener;
                    texts[add++] = txtTw;
                }
                if (add == 0) {
                    return false;
                }
                clicks[add] = closeListener;
                texts[add++] = txtClose;

                // In DialogUtils, texts[0] becomes the positive button, texts[1] the negative and
                // texts[2] the neutral.
                switch (add) {
                case 1:
                    DialogUtils.createDialog(activity, title, text, texts[0], clicks[0]).show();
                    break;
                case 2:
                    DialogUtils.createDialog(activity, title, text, texts[0], texts[1], clicks[0], clicks[1]).show();
                    break;
                case 3:
                    DialogUtils.createDialog(activity, title, text, texts[0], texts[1], texts[2], clicks[0], clicks[1], clicks[2]).show();
                    break;
                default:
                    return false;
                }

                DialogUtils.createDialog(activity, title, text, txtFb, txtTw, txtGp, facebookListener, twiterListener, googlePListener);
                return true;
            }
        }
        return false;
    }

    /** Show the 50 coins reward dialog and the coin animation. */
    public final void rewardCoins() {
        // The string resource holds 777 as a placeholder that is replaced by the reward amount of
        // 50.
        DialogUtils.createDialog(this, getString(R.string.coins), getString(R.string.text_shared).replace("777", "50"), getString(R.string.text_button_ok), new OnClickListener() {
            @Override
            public final void onClick(final DialogInterface d, final int i) {

                final Activity activity = BaseGameActivity.this;

                // The coin appears and the sound plays at the moment OK is pressed; the thread
                // below decides how long the coin stays.
                coinView.setVisibility(View.VISIBLE);
                SoundPlayer.play(SoundPlayer.coinSoundId, 0);

                final long coinAnimTime = 1500L;
                // The background thread waits about 1500 ms in 16 ms sleeps, then hides the coin
                // through runOnUiThread because views may only be changed on the UI thread.
                new Thread() {
                    @Override
                    public final void run() {
                        coinWidth = coinSize;
                        coinHeight = coinSize;

                        final long end = System.currentTimeMillis() + coinAnimTime;

                        while (System.currentTimeMillis() < end) {
                            try {
                                sleep(16L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        activity.runOnUiThread(new Runnable() {
                            public final void run() {
                                coinView.setVisibility(View.GONE);
                            }
                        });
                    }
                }.start();
            }
        }).show();
    }

    /**
     * The share reward of the screens that pay for shares: 50 coins with the reward dialog for the
     * first share on each network (fb_shared, tw_shared, gp_shared); a repeated share shows
     * share_only_1_share. Google+ pays only on resCode 2 (OK).
     */
    protected final void rewardShare(int resCode, int callerCode) {
        if (ratesShown) {
            Toast.makeText(this, "AATienda - callBackSharer - resCode: " + resCode + ", callerCode:" + callerCode, Toast.LENGTH_SHORT).show();
        }

        // Caller codes 88402, 88401 and 88403 map to the preference flags fb_shared, tw_shared and
        // gp_shared. Each flag is committed after the first reward, so each network pays 50 coins
        // at most once for as long as the preferences are kept.
        if (callerCode == 88402) {
            if (!preferences.getBoolean("fb_shared", false)) {
                aamp.addCoins(this, 50);
                preferences.edit().putBoolean("fb_shared", true).commit();
                rewardCoins();

                if (tracker != null) {
                    tracker.sendEvent("action_result",
                            "facebook_share", "facebook");
                }
            } else {
                Toast.makeText(this, getString(R.string.share_only_1_share), Toast.LENGTH_LONG).show();
            }
        } else if (callerCode == 88401) {
            if (!preferences.getBoolean("tw_shared", false)) {
                aamp.addCoins(this, 50);
                preferences.edit().putBoolean("tw_shared", true).commit();
                rewardCoins();

                if (tracker != null) {
                    tracker.sendEvent("action_result",
                            "twitter_share", "twitter");
                }
            } else {
                Toast.makeText(this, getString(R.string.share_only_1_share), Toast.LENGTH_LONG).show();
            }
        } else if (callerCode == 88403) {
            // Only Google+ checks the result: 2 pays out, 1 only logs the cancel, and 0 does
            // nothing.
            if (resCode == 2) {
                if (!preferences.getBoolean("gp_shared", false)) {
                    aamp.addCoins(this, 50);
                    preferences.edit().putBoolean("gp_shared", true).commit();
                    rewardCoins();
                } else {
                    Toast.makeText(this, getString(R.string.share_only_1_share), Toast.LENGTH_LONG).show();
                }

                // This event is sent for every successful Google+ share, even when that share
                // earns no coins.
                if (tracker != null) {
                    tracker.sendEvent("action_result",
                            "gplus_share", "gplus_shared");
                }
            } else if (resCode == 1) {
                if (tracker != null) {
                    tracker.sendEvent("action_result",
                            "gplus_share", "gplus_cancel_share");
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Report the share request results to the share callback.
        try {
            // The other two request codes always report result 0, whatever resultCode is, and
            // rewardShare ignores the result for them. Code 88403 reports 0 first and then 2 for
            // RESULT_OK or 1 otherwise, so rewardShare acts only on the second report.
            if (requestCode == 88401) {
                helper.callback.onShareResult(0, 88401);
            } else if (requestCode == 88402) {
                helper.callback.onShareResult(0, 88402);
            } else if (requestCode == 88403) {
                helper.callback.onShareResult(0, 88403);
                if (resultCode == RESULT_OK) {
                    helper.callback.onShareResult(2, 88403);
                } else {
                    helper.callback.onShareResult(1, 88403);
                }
            }
        } catch (Exception e) { }
        // Exceptions from the callback are swallowed above, so this super call always runs.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
