/*
 * Coordinates two kinds of ad from one remote text list: full-screen activity ads and small
 * image-view ads. init downloads and parses the list once, on a background thread, into two lists.
 * showNext and loadViews then load images on their own threads. isReady, showActivityAd and
 * getViews read the results. All state lives in static fields. A request made before the list is
 * ready is recorded as pending and replayed once parsing succeeds. Ads whose package is already
 * installed on the device are skipped.
 */
package splash.ads;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import telvavan.ui.AppUtils;

public final class AdManager {
    private static ArrayList<ActivityAd> activityAds;
    private static ArrayList<ViewAd> viewAds;
    private static String url;
    private static Activity activity;
    private static int screenWidth, screenHeight;
    /**
     * Starts at -1 so the first showNext moves to index 0, and isReady reports false until then.
     */
    private static int activityIndex = -1;
    /**
     * Counts how many view ads have been visited by loadViews. It is kept between calls, so each
     * call resumes where the last one stopped.
     */
    private static int viewIndex = 0;
    private static int state = 0;    //0: not initialized, 1: initalizing, 2: initialized, 3: error
    private static boolean showPending = false;
    private static boolean loadPending = false;
    /**
     * Holds the count from the most recent loadViews call made before init finished; later calls
     * overwrite it.
     */
    private static int pendingCount = 0;
    /**
     * Counts loaded view ads across all loadViews calls, so the count argument is a running total
     * rather than a number to add.
     */
    private static int loadedCount = 0;
    private static boolean loaded = false;

    public static synchronized void init(Activity activity, String url) {
        // Only the first call does any work; later calls, even after a failure, return at once.
        if (state == 0) {
            state = 1;
            if (activityAds == null) {
                activityAds = new ArrayList<ActivityAd>();
                viewAds = new ArrayList<ViewAd>();
                AdManager.activity = activity;
                AdManager.url = url;
                DisplayMetrics displaymetrics = new DisplayMetrics();
                // Screen size is read once here and passed to every ad created from the list.
                activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                screenWidth = displaymetrics.widthPixels;
                screenHeight = displaymetrics.heightPixels;
                new Thread() {
                    @Override
                    public void run() {
                        BufferedReader br = null;

                        try {
                            br = new BufferedReader(new InputStreamReader(new URL(url).openStream()));

                            String line;
                            String pn = null;
                            String utm = null;
                            // pn and utm persist from line to line, so each image line uses the
                            // most recent pn: and utm: values above it. Image lines are ignored
                            // until both are non-empty.
                            while ((line = br.readLine()) != null) {
                                line = line.trim();
                                if (line.startsWith("#")) {
                                    continue;
                                }

                                if (line.startsWith("pn:")) {
                                    pn = line.substring(3).trim();
                                }
                                if (pn == null || pn.length() == 0) {
                                    continue;
                                }

                                if (line.startsWith("utm:")) {
                                    utm = line.substring(4).trim();
                                }
                                if (utm == null || utm.length() == 0) {
                                    continue;
                                }

                                // i: creates an activity ad and m: a view ad. im: and mi: create
                                // both from one URL, and for these the three-character prefix is
                                // cut off.
                                if (line.startsWith("i:") || line.startsWith("im:") || line.startsWith("mi:")) {
                                    String url = line.startsWith("i:") ? line.substring(2).trim() : line.substring(3).trim();
                                    if (activityAds != null && activity != null) {
                                        activityAds.add(new ActivityAd(activity, screenWidth, screenHeight, pn, utm, url));
                                    }
                                }

                                if (line.startsWith("m:") || line.startsWith("im:") || line.startsWith("mi:")) {
                                    String url = line.startsWith("m:") ? line.substring(2).trim() : line.substring(3).trim();
                                    if (viewAds != null && activity != null) {
                                        viewAds.add(new ViewAd(activity, screenWidth, screenHeight, pn, utm, url));
                                    }
                                }
                            }

                            // State must be 2 before pending requests are replayed. Otherwise
                            // showNext and loadViews would just mark themselves pending again.
                            // Both run under the lock those requests take, so none is lost.
                            synchronized (AdManager.class) {
                                state = 2;
                                if (showPending) {
                                    showNext();
                                }
                                if (loadPending) {
                                    loadViews(pendingCount);
                                }
                            }
                        }
                        catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                        catch (IOException e) {
                            e.printStackTrace();
                        }
                        finally {
                            // Any failure, including an I/O error while reading, leaves state at
                            // 3. Pending requests are then never replayed, and later showNext or
                            // loadViews calls only mark themselves pending.
                            if (state != 2) {
                                state = 3;
                            }
                            if (br != null) {
                                try {
                                    br.close();
                                }
                                catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } // run
                }.start();
            }
        }
    } // init

    public static synchronized void showNext() {
        if (state != 2) {
            showPending = true;
            return;
        }

        // The search runs off the caller's thread because ad.load does blocking network I/O.
        new Thread() {
            @Override
            public void run() {
                if (activityAds != null && activityAds.size() > 0) {
                    int count = 0;
                    // count limits the search to one full pass. With 3 ads and activityIndex at 2,
                    // the order tried is 0, 1, 2. If every package is installed, the index ends
                    // back where it started and nothing loads.
                    while (activity != null && count < activityAds.size()) {
                        activityIndex = (activityIndex + 1) % activityAds.size();
                        ActivityAd ad = activityAds.get(activityIndex);
                        if (!AppUtils.isPackageInstalled(activity, ad.packageName)) {
                            ad.load();
                            return;
                        }
                        count++;
                    }
                }
            }
        }.start();
    }

    /**
     * Reports whether the ad at the current index finished loading. Callers poll this after
     * showNext, since the load runs on another thread.
     */
    public static boolean isReady() {
        if (activityAds != null && activityAds.size() > 0 && activityIndex >= 0 && activityIndex < activityAds.size()) {
            return activityAds.get(activityIndex).ready;
        }
        return false;
    }

    public static void showActivityAd() {
        if (activityAds != null && activityAds.size() > 0 && activityIndex >= 0 && activityIndex < activityAds.size()) {
            final ActivityAd ad = activityAds.get(activityIndex);
            if (ad.ready && activity != null) {
                // The ad is started on the UI thread because showActivity launches an activity.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ad.showActivity();
                    }
                });
            }
        }
    }

    public static synchronized void loadViews(final int count) {
        if (state != 2) {
            loadPending = true;
            pendingCount = count;
            return;
        }

        new Thread() {
            @Override
            public void run() {
                if (viewAds != null && viewAds.size() > 0) {
                    // Visits ads in list order from viewIndex onward. Ads for installed packages
                    // are skipped but still advance viewIndex. For example, loadViews(2) and then
                    // loadViews(3) loads just one more ad.
                    while (viewIndex < viewAds.size() && loadedCount < count) {
                        ViewAd ad = viewAds.get(viewIndex);
                        if (!AppUtils.isPackageInstalled(activity, ad.packageName)) {
                            ad.load();
                            loadedCount++;
                        }
                        viewIndex++;
                    }
                }
                loaded = true;
            }
        }.start();
    }

    public static ArrayList<ImageView> getViews(int count) {
        ArrayList<ImageView> views = new ArrayList<ImageView>();
        if (viewAds != null) {
            // Only indices below viewIndex have been visited, and only ads whose load succeeded
            // are returned, up to count.
            for (int i = 0; i < viewIndex && views.size() < count && i < viewAds.size(); i++) {
                ViewAd ad = viewAds.get(i);
                if (ad.ready) {
                    views.add(ad.getImageView());
                }
            }
        }
        return views;
    }

    public static ArrayList<ImageView> getAllViews() {
        // 999 works here as a practical cap that returns every ready view ad.
        return getViews(999);
    }

}
