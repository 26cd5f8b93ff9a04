/*
 * Holds the single SwitchWidget for the process, bound to the application context. The first
 * getInstance call runs init, which supplies the preferences and the battery icon renderer that
 * buildViews and handleAction read.
 */
package nz.org.cynorio.android.gnfastcharge;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

import nz.org.cynorio.android.gnfastcharge.views.AppBatteryIcons;

public final class SwitchWidgetSingleton extends SwitchWidget {

    private static SwitchWidgetSingleton instance;

    private Context context;

    private SwitchWidgetSingleton(Context context) {
        this.context = context;
    }

    public static SwitchWidgetSingleton getInstance(Context context) {
        if (instance == null) {
            // Construction runs with no view-change notifier installed, and the caller's notifier
            // is put back afterwards.
            OnViewChangedNotifier scope = OnViewChangedNotifier.replaceNotifier(null);
            instance = new SwitchWidgetSingleton(context.getApplicationContext());
            instance.init();
            OnViewChangedNotifier.replaceNotifier(scope);
        }
        return instance;
    }

    private void init() {
        prefs = new AppPrefs(context);
        iconProvider = AppBatteryIcons.getInstance(context);
    }

}
