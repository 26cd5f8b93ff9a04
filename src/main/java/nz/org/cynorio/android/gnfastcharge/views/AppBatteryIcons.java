/*
 * Holds one process-wide BatteryIcons, built lazily on the first getInstance call and reused
 * afterwards, with its preferences, context and icon cache set before the first caller receives
 * it.
 */
package nz.org.cynorio.android.gnfastcharge.views;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

import nz.org.cynorio.android.gnfastcharge.AppPrefs;

/**
 * Application-wide singleton instance of {@link BatteryIcons}.
 */
public final class AppBatteryIcons extends BatteryIcons {
    private Context context_;

    private static AppBatteryIcons instance;

    private AppBatteryIcons(Context context) {
        context_ = context;
    }

    public static AppBatteryIcons getInstance(Context context) {
        if (instance == null) {
            // No notifier is current while the instance is built, and the earlier one is put back
            // afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Only the application context is kept, so the singleton does not hold the caller's
            // context; later calls ignore their argument.
            instance = new AppBatteryIcons(context.getApplicationContext());
            instance.initialize();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

    private void initialize() {
        this.prefs = new AppPrefs(context_);
        this.context = context_;
        // loadIcons reads context, so both fields must be set before it runs.
        loadIcons();
    }
}
