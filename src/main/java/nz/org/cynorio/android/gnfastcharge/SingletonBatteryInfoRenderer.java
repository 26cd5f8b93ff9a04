/*
 * Provides one shared BatteryInfoRenderer bound to the application context, created on the first
 * request and reused afterwards.
 */
package nz.org.cynorio.android.gnfastcharge;

import android.content.Context;

import nz.org.cynorio.android.gnfastcharge.views.AppBatteryIcons;

public final class SingletonBatteryInfoRenderer extends BatteryInfoRenderer {
    private static SingletonBatteryInfoRenderer inst;

    private Context appContext;

    // Restrict the constructor from being instantiated
    private SingletonBatteryInfoRenderer(Context appContext){
        this.appContext = appContext;
    }

    public static SingletonBatteryInfoRenderer getInstance(Context context) {
        if(inst==null){
            // Detaches the current view-change notifier while the instance is built and
            // initialised, then restores it.
            org.androidannotations.api.view.OnViewChangedNotifier previous = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(null);
            // The application context keeps the long-lived instance from holding on to whichever
            // activity or service asked first.
            inst = new SingletonBatteryInfoRenderer(context.getApplicationContext());
            inst.initialize();
            org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previous);
        }
        return inst;
    }

    /**
     * Fills the inherited fields that every base-class method reads.
     */
    private void initialize() {
        batteryData = new AppPrefs(appContext);
        batteryIcons = AppBatteryIcons.getInstance(appContext);
        context = appContext;
    }

}
