/*
 * Holds the single PowerStateRecorder for the process, bound to the application context. init sets
 * prefs before reload, as loadState needs, so the first getInstance call returns a recorder
 * already restored from storage.
 */
package nz.org.cynorio.android.gnfastcharge;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PowerStateRecorderSingleton extends PowerStateRecorder {

    private static PowerStateRecorderSingleton instance;

    private Context context;

    private PowerStateRecorderSingleton(Context context) {
        this.context = context;
    }

    public static PowerStateRecorderSingleton getInstance(Context context) {
        if (instance == null) {
            OnViewChangedNotifier scope = OnViewChangedNotifier.replaceNotifier(null);
            instance = new PowerStateRecorderSingleton(context.getApplicationContext());
            instance.init();
            OnViewChangedNotifier.replaceNotifier(scope);
        }
        return instance;
    }

    private void init() {
        prefs = new AppPrefs(context);
        reload();
    }

}
