package nz.org.cynorio.android.gnfastcharge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import nz.org.cynorio.android.gnfastcharge.util.ProgressBroadcaster;

class BatteryChangedReceiver extends BroadcastReceiver {
    final BatteryWatchService service;

    BatteryChangedReceiver(BatteryWatchService service) {
        super();
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("android.intent.action.BATTERY_CHANGED")) {
            this.service.prefs.getBatteryIconSmall().put(intent.getIntExtra("icon-small", -1));
            this.service.prefs.getLevel().put(Integer.valueOf(intent.getIntExtra("level", -1)));
            this.service.prefs.getScale().put(Integer.valueOf(intent.getIntExtra("scale", -1)));
            this.service.prefs.getPlugged().put(Integer.valueOf(intent.getIntExtra("plugged", 0)));
            this.service.prefs.getStatus().put(Integer.valueOf(intent.getIntExtra("status", 0)));
            this.service.prefs.getVoltage().put(Integer.valueOf(intent.getIntExtra("voltage", 0)));
            this.service.prefs.getTemperature().put(Integer.valueOf(intent.getIntExtra("temperature", 0)));
            this.service.prefs.getHealth().put(Integer.valueOf(intent.getIntExtra("health", 0)));
            ProgressBroadcaster.sendUpdate(context);
            int i = service.prefs.getPlugged().get();

            switch(i) {
                case 1:
                    service.model.setPowerSource(PowerSource.AC);
                    break;
                case 2:
                    service.model.setPowerSource(PowerSource.USB);
                    break;
                case 4:
                    service.model.setPowerSource(PowerSource.Wireless);
                    break;
                default:
                    service.model.setPowerSource(PowerSource.Battery);
            }
        } else if (action.equals("android.intent.action.ACTION_SHUTDOWN")) {
            service.model.setPowerSource(PowerSource.Off);
        } else if (action.equals("android.intent.action.ACTION_POWER_CONNECTED") || action.equals("android.intent.action.ACTION_POWER_DISCONNECTED")) {
            ProgressBroadcaster.sendUpdate(context);
        }

    }
}
