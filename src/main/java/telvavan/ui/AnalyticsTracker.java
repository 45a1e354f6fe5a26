/*
 * Serves two roles. As a broadcast receiver it passes Play Store install-referrer broadcasts to
 * the analytics library's CampaignTrackingReceiver. As a lazily built process-wide singleton it
 * sends Google Analytics events through one Tracker, which the first getInstance call with a
 * non-null activity creates. Instances made through the public no-argument constructor have no
 * Tracker, so events sent through them are dropped. reportStart and reportStop forward activity
 * start and stop to GoogleAnalytics.
 */
package telvavan.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import telvavan.ui.res.R;

public final class AnalyticsTracker extends BroadcastReceiver {
	
	private static AnalyticsTracker analytics_tracker;
	private Tracker tracker;

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
             String action = intent.getAction();

             if (action.equals("com.android.vending.INSTALL_REFERRER")) {
                  // Failures inside the library receiver are printed and swallowed so they do not
                  // propagate out of onReceive.
                  try {            
                      CampaignTrackingReceiver trackingReceiver = new CampaignTrackingReceiver();
                      trackingReceiver.onReceive(context, intent);
                  }
                  catch (Exception e) {
                      e.printStackTrace();
                  }
             }
        }
   }
	
	public static AnalyticsTracker getInstance(Activity activity) {
		// Later calls return the same instance and ignore their activity; with no instance yet and
		// a null activity this returns null.
		if(analytics_tracker == null && activity != null)
			analytics_tracker = new AnalyticsTracker(activity);
		return analytics_tracker;
	}
	
	/**
	 * Returns false only when no instance exists or could be created; otherwise it sends the event
	 * with value 1, unlike the instance sendEvent, which sends 0.
	 */
	public static boolean sendEvent(Activity activity, String category, String action, String label) {
		boolean success = false;
		if(getInstance(activity) != null) {
			getInstance(activity).sendEventWithValue(category, action, label, 1);
			success = true;
		}
		return success;
	}
	
	public final void sendEvent(String category, String action, String label) {
	    sendEventWithValue(category, action, label, 0L);
	}
	
	public final void sendEventWithValue(String category, String action, String label, long value) {
		if(tracker != null) {
		    tracker.send(new HitBuilders.EventBuilder() 
                // Build an event hit containing the event attributes
                .setCategory(category)   
                .setAction(action)     
                .setLabel(label)     
                .setValue(value)   
                .build());
		}
	}
	
	public static void reportStart(Activity activity) {
        // Helper analytics function
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(activity);
        if(analytics != null) {
            analytics.reportActivityStart(activity);
        }
    }
	
	public static void reportStop(Activity activity) {
	    GoogleAnalytics analytics = GoogleAnalytics.getInstance(activity);
        if(analytics != null) {
            analytics.reportActivityStop(activity);
        }
    }

    /** Used when the system creates this class as the install-referrer receiver; it tracks nothing itself. */
    public AnalyticsTracker() {
    }

    private AnalyticsTracker(Activity activity) {
	    createTracker(activity);
	}
	
	// Obtain the shared Tracker instance
    private synchronized Tracker createTracker(Activity activity) {
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(activity).newTracker(activity.getString(R.string.zga_trackingId));
            tracker.enableAutoActivityTracking(true);
            tracker.enableExceptionReporting(true);
            tracker.setSessionTimeout(-1);
        }
        return tracker;
    }
}
