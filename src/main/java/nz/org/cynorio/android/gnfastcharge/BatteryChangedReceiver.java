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
            this.service.appPrefs.getBatteryIconSmall().put(intent.getIntExtra("icon-small", -1));
            this.service.appPrefs.getLevel().put(Integer.valueOf(intent.getIntExtra("level", -1)));
            this.service.appPrefs.getScale().put(Integer.valueOf(intent.getIntExtra("scale", -1)));
            this.service.appPrefs.getPlugged().put(Integer.valueOf(intent.getIntExtra("plugged", 0)));
            this.service.appPrefs.getStatus().put(Integer.valueOf(intent.getIntExtra("status", 0)));
            this.service.appPrefs.getVoltage().put(Integer.valueOf(intent.getIntExtra("voltage", 0)));
            this.service.appPrefs.getTemperature().put(Integer.valueOf(intent.getIntExtra("temperature", 0)));
            this.service.appPrefs.getHealth().put(Integer.valueOf(intent.getIntExtra("health", 0)));
            ProgressBroadcaster.sendUpdate(context);
            int i = service.appPrefs.getPlugged().get();

            switch(i) {
                case 1:
                    service.recorder.setCurrentSource(PowerSource.AC);
                    break;
                case 2:
                    service.recorder.setCurrentSource(PowerSource.USB);
                    break;
                case 4:
                    service.recorder.setCurrentSource(PowerSource.Wireless);
                    break;
                default:
                    service.recorder.setCurrentSource(PowerSource.Battery);
            }
        } else if (action.equals("android.intent.action.ACTION_SHUTDOWN")) {
            service.recorder.setCurrentSource(PowerSource.Off);
        } else if (action.equals("android.intent.action.ACTION_POWER_CONNECTED") || action.equals("android.intent.action.ACTION_POWER_DISCONNECTED")) {
            ProgressBroadcaster.sendUpdate(context);
        }

    }
}
