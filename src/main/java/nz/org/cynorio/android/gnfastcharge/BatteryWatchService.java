package nz.org.cynorio.android.gnfastcharge;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Follows the battery in the background. BatteryChangedReceiver copies each battery broadcast into
 * appPrefs, moves the recorder to the new power source and sends UPDATE. BatteryWatchService_
 * fills appPrefs and recorder before onCreate runs.
 */
public class BatteryWatchService extends Service {

    AppPrefs appPrefs;

    PowerStateRecorder recorder;

    private final BroadcastReceiver batteryReceiver = new BatteryChangedReceiver(this);

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_SHUTDOWN);
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        registerReceiver(batteryReceiver, filter);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(batteryReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
