package nz.org.cynorio.android.gnfastcharge;

import android.content.Context;

import org.androidannotations.api.c.c;

public final class PowerStateRecorderSingleton extends PowerStateRecorder {

    private static PowerStateRecorderSingleton instance;

    private Context context;

    private PowerStateRecorderSingleton(Context context) {
        this.context = context;
    }

    /**
     * Created once and bound to the application context, so no Activity is retained.
     */
    public static PowerStateRecorderSingleton getInstance(Context context) {
        if (instance == null) {
            c scope = c.a((c) null);
            instance = new PowerStateRecorderSingleton(context.getApplicationContext());
            instance.init();
            c.a(scope);
        }
        return instance;
    }

    private void init() {
        // prefs must be assigned before reload(), which reads through it.
        prefs = new AppPrefs(context);
        reload();
    }

}
