// Stand-in for Google Analytics' Tracker: keeps the hits it is sent (nothing leaves the device).
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Tracker {
    final String trackingId;
    final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void send(Map<String, String> hit) {
        Map<String, String> copy = new HashMap<String, String>(hit);
        copy.put("&tid", trackingId);
        synchronized (hits) {
            hits.add(copy);
        }
    }

    /** Nothing is tracked automatically and nothing is sent, so these settings change nothing here. */
    public void enableAutoActivityTracking(boolean enabled) {
    }

    public void enableExceptionReporting(boolean enabled) {
    }

    public void setSessionTimeout(long seconds) {
    }
}
