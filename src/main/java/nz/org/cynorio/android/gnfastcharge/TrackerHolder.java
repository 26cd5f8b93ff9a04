/*
 * Lazily creates one analytics Tracker from the app's tracker XML config and returns that same
 * tracker on every later call.
 */
package nz.org.cynorio.android.gnfastcharge;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class TrackerHolder {

    private Tracker tracker;

    /**
     * Must be set before the first getTracker call; TrackerSingleton.init does this.
     */
    Context context;
    // Fetch the default tracker for this app.
    public synchronized Tracker getTracker() {
        if (tracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);

            tracker = analytics.newTracker(R.xml.global_tracker);
        }
        return tracker;
    }

}
