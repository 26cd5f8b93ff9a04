// Stand-in for Google Play services' GoogleAnalytics (not served by any registry): one instance
// per process; builds trackers from the app's tracker XML and lets the app opt out of hits.
package com.google.android.gms.analytics;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private final Context context;

    private volatile boolean appOptOut;

    private GoogleAnalytics(Context context) {
        this.context = context;
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null)
            instance = new GoogleAnalytics(context.getApplicationContext());
        return instance;
    }

    public void setAppOptOut(boolean optOut) {
        appOptOut = optOut;
    }

    boolean getAppOptOut() {
        return appOptOut;
    }

    /**
     * Reads the tracking id from the string named ga_trackingId in the given XML resource.
     */
    public Tracker newTracker(int configResId) {
        String trackingId = "";
        XmlResourceParser parser = context.getResources().getXml(configResId);
        try {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "string".equals(parser.getName())
                        && "ga_trackingId".equals(parser.getAttributeValue(null, "name")))
                    trackingId = parser.nextText().trim();
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("unreadable tracker configuration " + configResId, e);
        } finally {
            parser.close();
        }
        return new Tracker(this, trackingId);
    }
}
