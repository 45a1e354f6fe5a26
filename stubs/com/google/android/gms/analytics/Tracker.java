// Stand-in for Google Analytics' Tracker: keeps the hits it is sent (nothing leaves the device).
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Tracker {
    final String trackingId;
    final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();
    private boolean autoActivityTracking, exceptionReporting;
    private long sessionTimeout;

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

    public void enableAutoActivityTracking(boolean enabled) {
        autoActivityTracking = enabled;
    }

    public void enableExceptionReporting(boolean enabled) {
        exceptionReporting = enabled;
    }

    public void setSessionTimeout(long seconds) {
        sessionTimeout = seconds;
    }
}
