/*
 * Reacts to battery and power broadcasts for the service it was built with. A battery update is
 * copied into the service's stored preferences, a progress update is sent, and the plugged state
 * is mapped onto the recorder's current power source. A shutdown marks the source as off. Power
 * connect or disconnect only triggers a progress update.
 */
package nz.org.cynorio.android.gnfastcharge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import nz.org.cynorio.android.gnfastcharge.util.ProgressBroadcaster;

class BatteryChangedReceiver extends BroadcastReceiver {
    /**
     * Owning service; its appPrefs and recorder are read or written on every broadcast this
     * receiver handles.
     */
    final BatteryWatchService service;

    BatteryChangedReceiver(BatteryWatchService service) {
        super();
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
            // Each extra is stored with a fallback: -1 for the icon, level and scale, and 0 for
            // the rest. A missing extra therefore overwrites the previously stored value instead
            // of keeping it.
            service.appPrefs.getBatteryIconSmall().put(intent.getIntExtra("icon-small", -1));
            service.appPrefs.getLevel().put(intent.getIntExtra("level", -1));
            service.appPrefs.getScale().put(intent.getIntExtra("scale", -1));
            service.appPrefs.getPlugged().put(intent.getIntExtra("plugged", 0));
            service.appPrefs.getStatus().put(intent.getIntExtra("status", 0));
            service.appPrefs.getVoltage().put(intent.getIntExtra("voltage", 0));
            service.appPrefs.getTemperature().put(intent.getIntExtra("temperature", 0));
            service.appPrefs.getHealth().put(intent.getIntExtra("health", 0));
            // Sent only after every value is stored, so anything reading the preferences in
            // response sees this broadcast's values.
            ProgressBroadcaster.sendUpdate(context);
            // Read back from the preferences, which now hold this intent's "plugged" extra, or 0
            // if it was absent.
            int plugged = service.appPrefs.getPlugged().get();

            switch(plugged) {
                case BatteryManager.BATTERY_PLUGGED_AC:
                    service.recorder.setCurrentSource(PowerSource.AC);
                    break;
                case BatteryManager.BATTERY_PLUGGED_USB:
                    service.recorder.setCurrentSource(PowerSource.USB);
                    break;
                case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                    service.recorder.setCurrentSource(PowerSource.Wireless);
                    break;
                // Any other plugged value counts as running on battery, including 0 when the extra
                // is missing.
                default:
                    service.recorder.setCurrentSource(PowerSource.Battery);
            }
        } else if (action.equals(Intent.ACTION_SHUTDOWN)) {
            service.recorder.setCurrentSource(PowerSource.Off);
        } else if (action.equals(Intent.ACTION_POWER_CONNECTED) || action.equals(Intent.ACTION_POWER_DISCONNECTED)) {
            ProgressBroadcaster.sendUpdate(context);
        }

    }
}
