/*
 * Extends BatteryWatchService so that onCreate first assigns appPrefs and the shared recorder,
 * then runs the parent's onCreate with both fields already set.
 */
package nz.org.cynorio.android.gnfastcharge;

import android.content.Context;

public final class BatteryWatchService_
    extends BatteryWatchService
{

    public static BatteryWatchServiceBuilder create(Context context) {
        return new BatteryWatchServiceBuilder(context);
    }

    private void initFields() {
        this.appPrefs = new AppPrefs(this);
        this.recorder = PowerStateRecorderSingleton.getInstance(this);
    }

    public void onCreate() {
        initFields();
        super.onCreate();
    }

}
