/*
 * Holds the single TrackerHolder for the process, bound to the application context, from which the
 * analytics tracker is built.
 */
package nz.org.cynorio.android.gnfastcharge;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrackerSingleton extends TrackerHolder {

    private static TrackerSingleton instance;

    /**
     * Hides the inherited context field, which is why init copies the value into super.context;
     * without that, getTracker would pass a null context.
     */
    private Context context;

    private TrackerSingleton(Context context) {
        this.context = context;
    }

    public static TrackerSingleton getInstance(Context context) {
        if (instance == null) {
            OnViewChangedNotifier scope = OnViewChangedNotifier.replaceNotifier(null);
            instance = new TrackerSingleton(context.getApplicationContext());
            instance.init();
            OnViewChangedNotifier.replaceNotifier(scope);
        }
        return instance;
    }

    private void init() {
        super.context = context;
    }

    /**
     * Builds the tracker while the application starts, so the first hit finds it ready.
     */
    public void initialize() {
        getTracker();
    }

}
