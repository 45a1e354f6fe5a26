package ad.networks;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.HashSet;

public final class AdManager2 {

	private static Activity currentActivity = null;

	static public int sessionLimit = 50;

	// Preference keys whose values are stored as integers
	private static final String[] configKeys = { "p_ppv",
			"p_ct",
			"p_msib",
			"p_it",
			"p_nma",
			"p_nsli" };

	private static final String[] adKeys = { "wMc", // 0
			"wSa", // 1
			"wAp", // 2
			"wLb", // 3
			"wCb", // 4
			"wUa", // 5
			"wAl", // 6
			"wAm", // 7
			"wVu", // 8
			"wAc", // 9
			"wMm", // 10
			"wMp", // 11
			"wSs", // 12
			"wTa", // 13
			"wAo", // 14
			"wIm", // 15
			"wCp", // 16
			"wHz", // 17
			"wAd", // 18
			"wAg" }; // 19

	private static final HashMap<String, String> settingsCache = new HashMap<String, String>();

	public static AdManager session = null;
	private static SharedPreferences prefs = null;

	private static boolean configApplied = false;

	private static boolean configLoading = false;

	private static boolean uiBusy = false;

	private static Activity lastActivity = null;

	private static final HashSet<ProgressListener> listeners = new HashSet<ProgressListener>();

	/** Receives progress values forwarded by reportProgress. */

	public interface ProgressListener {
		public void onProgress(float percent);
	}

	private static ProgressListener progressListener = null;

	/**
	 * Stores the default settings, then on a background thread fetches remote
	 * overrides from the given URL and builds the session on the UI thread.
	 */

	private static synchronized void startConfigLoad(final Activity activity, final String url, final Object[][] initialConfigs) {

		// configLoading is never cleared, so only the first call per process gets past this point.
		if (configLoading) {
			return;
		}
		configLoading = true;

		if (configApplied) {
			return;
		}
		configApplied = false;

		final SharedPreferences.Editor preferenceEditor = prefs.edit();
		// Row 0 is a header: [0][1] is the override URL and [0][2] onward are integer defaults in
		// configKeys order. Rows from 1 on are {key, default id, ...}, so every loop over rows
		// starts at 1.
		for (int i = 1; initialConfigs != null && i < initialConfigs.length; i++) {
			final String key = (String) initialConfigs[i][0];
			final String defaultValue = (String) initialConfigs[i][1];

			// Only absent keys get their default, so values stored earlier, including remote
			// overrides, are kept.
			if (!prefs.contains(key)) {
				preferenceEditor.putString(key, defaultValue);
				preferenceEditor.commit();
			}
		}

		if (!prefs.contains("p_ppv")) {
			for (int i = 0; i < configKeys.length; i++) {
				// Runs only while "p_ppv" is absent, normally on first start. Row 0 then needs at
				// least 8 entries, and each one from index 2 must be an Integer or the cast
				// throws.
				preferenceEditor.putInt(configKeys[i], (Integer) initialConfigs[0][i + 2]);
			}
		}
		preferenceEditor.commit();

		new Thread() {
			@Override
			public final void run() {
				BufferedReader reader = null;
				if (url != null) {
					final SharedPreferences.Editor remoteEditor = prefs.edit();
					try {
						final URLConnection connection = new URL(url).openConnection();
						// Connect and read each time out after 25 seconds. A failure leaves the
						// stored values as they were.
						connection.setConnectTimeout(25000);
						connection.setReadTimeout(25000);
						reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
						String line;
						// Each line is "key:value"; blank lines and lines starting with '#' are skipped
						while ((line = reader.readLine()) != null) {
							line = line.trim();
							if (line.length() == 0)
								continue;
							if (line.startsWith("#"))
								continue;
							// A line with more than one ':' gives more than two tokens and is
							// skipped, so values cannot contain ':'. For example, "p_ct: 5" stores
							// int 5 under "p_ct", and "wAm: 1, 2" stores "1,2".
							final String[] tokens = line.split(":");
							if (tokens.length != 2)
								continue;
							final String key = tokens[0].trim();
							final String value = tokens[1].trim().replaceAll("\\s", "");
							if (isConfigKey(key)) {
								// A non-numeric value here throws and ends the read. Lines
								// committed before it stay stored.
								remoteEditor.putInt(key, Integer.parseInt(value));
							} else {
								remoteEditor.putString(key, value);
							}
							remoteEditor.commit();
						}
					} catch (MalformedURLException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						if (reader != null) {
							try {
								reader.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
					remoteEditor.commit();
				}
				// When p_nma is positive, splash.ads.AdManager is initialised with element [2] of
				// the wCp row.
				if (prefs.getInt("p_nma", 0) > 0) {
					for (int i = 1; i < initialConfigs.length; i++) {
						if (((String) initialConfigs[i][0]).equals("wCp")) {
							splash.ads.AdManager.init(activity, (String) initialConfigs[i][2]);
							break;
						}
					}
				}

				// Set on the background thread before the session is built on the UI thread.
				configApplied = true;
				if (session == null) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// uiBusy stays false while the session is built and is set true once a
							// session exists.
							uiBusy = false;
							if (session != null) {
								uiBusy = true;
								return;
							}
							currentActivity = activity;
							final int minCount = prefs.getInt("p_ct", 3);
							final int minIntervalSeconds = prefs.getInt("p_msib", 20);
							final int initialCount = prefs.getInt("p_it", 1);
							if (AdManager.instance == null) {
								// Defaults when unset are 3, 20 and 1. A stored p_msib of 20
								// passes 20000.
								AdManager.instance = new AdManager(activity, minCount, minIntervalSeconds * 1000, initialCount);
							}
							final AdManager adManager = AdManager.instance;

							// Add a network for every key whose stored id is not the default
							for (int i = 1; i < initialConfigs.length; i++) {
								final String key = (String) initialConfigs[i][0];
								// "0,0,0,0,0,0" marks a network as off. A remote or default id
								// other than that turns it on.
								final String id = prefs.getString(key, "0,0,0,0,0,0");

								if (id.equals("0,0,0,0,0,0")) {
									continue;
								}

								if (key.equals("wAm")) {
									// For the wAm row, [2] is a comma-separated list and [3] is
									// required. [4] is optional and passed as null when absent.
									adManager.adNetworks.add(new AdmobAdapter(activity, adManager, id, ((String) initialConfigs[i][2]).split(","), (String) initialConfigs[i][3], initialConfigs[i].length > 4 ? (String) initialConfigs[i][4] : null));
								} else if (key.equals("wTa")) {
									adManager.adNetworks.add(new TappxNetwork(activity, adManager, id, (String) initialConfigs[i][2]));
								} else if (key.equals("wCb")) {
									adManager.adNetworks.add(new ChartboostAdapter(activity, adManager, id, (String) initialConfigs[i][2], (String) initialConfigs[i][3]));
								} else if (key.equals("wCp")) {
									adManager.adNetworks.add(new CpAdsNetwork(activity, adManager, id, (String) initialConfigs[i][2]));
								} else if (key.equals("wAd")) {
									adManager.adNetworks.add(new AdinCubeAdapter(activity, adManager, id, (String) initialConfigs[i][2]));
								} else if (key.equals("wAg")) {
									// wAg rows are never turned into a network. Keys not matched
									// below are skipped in the same way.
									continue;
								} else if (key.equals("wUa")) {
									adManager.adNetworks.add(new UnityAdsNetwork(activity, adManager, id, (String) initialConfigs[i][2]));
								}
							}
							// The session is published only after all networks are added, so
							// callers never see a partial list.
							session = adManager;

							uiBusy = true;
						}
					});
				}
			}

		}.start();

	}

	/**
	 * Matches case-insensitively, so "P_CT" also counts as an integer key.
	 */
	private static boolean isConfigKey(final String key) {
		for (int i = 0; i < configKeys.length; i++) {
			if (configKeys[i].equalsIgnoreCase(key)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Entry point to start ad network configuration.
	 * Loads prefs, then starts config load if not already applied.
	 */

	public static void init(final Activity activity, final Object[][] initialConfigs) {
		// prefs is created from the first activity seen and reused afterwards.
		if (initialConfigs == null) {
			return;
		}
		if (prefs == null) {
			prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		}
		if (!configApplied) {
			startConfigLoad(activity, (String) initialConfigs[0][1], initialConfigs);
		}
	}

	/** Returns the "p_nma" preference, 0 if unset. */

	public static int getAdLimit(final Activity activity) {
		if (prefs == null) {

			prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		}
		return prefs.getInt("p_nma", 0);
	}

	/** Returns the "p_ppv" preference, 1 if unset or if no prefs and no activity are available. */

	public static int getCoinsPerVideo(final Activity activity) {
		// Without prefs or an activity, returns 1 instead of failing.
		if (prefs == null) {

			if (activity == null) {
				return 1;
			}
			prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		}
		return prefs.getInt("p_ppv", 1);
	}

	/** Asks the session to show an interstitial; false without a session. */

	public static boolean tryShowAd(final Activity activity) {
		if (session != null) {
			return session.showInterstitial(activity);
		}
		return false;
	}

	/**
	 * Forces an ad to show immediately, bypassing call-count and timing checks.
	 */

	public static boolean forceShowAd(final Activity activity) {
		if (session != null) {
			// A very large call count and a zero last-shown time make the session treat the next
			// call as due.
			session.callCount = 999999999;
			session.lastShownTime = 0;
			return session.showInterstitial(activity);
		}
		return false;
	}

	/** Delegates to the session's video ad; false without a session. */

	public static boolean showVideoAd() {
		if (session != null) {
			return session.showVideoAd();
		}
		return false;
	}

	/** Returns the session's banner view, or null without a session. */

	public static View getAdView() {
		if (session != null) {
			return session.getBannerView();
		}
		return null;
	}

	/** Delegates to the session's rewarded video for the given placement; false without a session. */

	public static boolean showRewardedVideo(String placement) {
		if (session != null) {
			return session.showRewardedVideo(placement);
		}
		return false;
	}

	public static void setProgressListener(ProgressListener listener) {
		progressListener = listener;
	}

	/** Forwards a progress value to the registered listener, if any. */

	public static void reportProgress(float percent) {
		if (progressListener != null) {
			progressListener.onProgress(percent);
		}
	}

	public static void onCreate(Activity activity) {
		if (session == null) {
			return;
		}

		AdManager adManager = session;
		for (int i = 0; i < adManager.adNetworks.size(); i++) {

			adManager.adNetworks.get(i).setActivity(activity);
		}
	}

	public static void onPause(Activity activity) {
		if (session == null) {
			return;
		}

		AdManager adManager = session;
		for (int i = 0; i < adManager.adNetworks.size(); i++) {

			adManager.adNetworks.get(i).onPause(activity);
		}
	}

	/** Stores a non-null activity on the session, then forwards it to all ad networks. */

	public static void onResume(Activity activity) {
		if (session == null) {
			return;
		}
		AdManager adManager = session;
		if (activity != null) {
			adManager.activity = activity;
		}
		for (int i = 0; i < adManager.adNetworks.size(); i++) {
			adManager.adNetworks.get(i).onResume(activity);
		}
	}

	public static void onStart(Activity activity) {
		if (session == null) {
			return;
		}
		AdManager adManager = session;
		for (int i = 0; i < adManager.adNetworks.size(); i++) {

			adManager.adNetworks.get(i).onStart(activity);
		}
	}

	public static void onStop(Activity activity) {
		if (session == null) {
			return;
		}
		AdManager adManager = session;
		for (int i = 0; i < adManager.adNetworks.size(); i++) {
			adManager.adNetworks.get(i).onStop(activity);
		}
	}

	public static void onDestroy(Activity activity) {
		if (session == null) {
			return;
		}
		AdManager adManager = session;
		for (int i = 0; i < adManager.adNetworks.size(); i++) {

			adManager.adNetworks.get(i).onDestroy(activity);
		}
	}

	/**
	 * Hands a back press to the networks: true when an ad on screen took it (Chartboost closes its
	 * own), so the screens' back handlers act only on false. A loaded ad that is not shown is no
	 * reason for true.
	 */
	public static boolean onBackPressed() {
		if (session == null) {
			return false;
		}

		final AdManager adManager = session;

		for (int i = 0; i < adManager.adNetworks.size(); i++) {

			if (adManager.adNetworks.get(i).onBackPressed()) {
				return true;
			}
		}
		return false;
	}

}
