// Stand-in for Google Play services' analytics Tracker (not served by any registry): there is no
// analytics service here, so each hit is written to the log instead of being sent.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private final GoogleAnalytics analytics;

    private final String trackingId;

    Tracker(GoogleAnalytics analytics, String trackingId) {
        this.analytics = analytics;
        this.trackingId = trackingId;
    }

    public void send(Map<String, String> hit) {
        if (analytics.getAppOptOut())
            return;
        Log.i("Tracker", trackingId + " " + hit);
    }
}
