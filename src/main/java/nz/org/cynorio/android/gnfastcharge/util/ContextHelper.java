/*
 * Keeps one helper, created lazily and bound to the application context, that is shared by every
 * caller of getInstance.
 */
package nz.org.cynorio.android.gnfastcharge.util;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ContextHelper extends BaseHelper
{

    private static ContextHelper instance;

    /**
     * Will return a singleton instance of the helper with the provided {@link android.content.Context}
     */
    public static ContextHelper getInstance(Context context) {
        if (instance == null) {
            // The current view-change notifier is cleared while the helper is built and
            // initialised, then put back, so the caller's notifier is not involved in that setup.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Keeping the application context rather than the context passed in means the
            // singleton does not hold on to an activity.
            instance = new ContextHelper(context.getApplicationContext());
            instance.init();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

    private Context appContext;

    private ContextHelper(Context context) {
        appContext = context;
    }

    private void init() {
    }
}
