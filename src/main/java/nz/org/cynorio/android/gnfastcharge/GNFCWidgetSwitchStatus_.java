/*
 * Assigns settings, batteryRenderer and actionHandler on every onReceive before delegating, so all
 * three are set for the parent's handling, including the onUpdate path that AppWidgetProvider
 * dispatches.
 */
package nz.org.cynorio.android.gnfastcharge;

import android.content.Context;
import android.content.Intent;

public final class GNFCWidgetSwitchStatus_ extends GNFCWidgetSwitchStatus
{

    private void initFields(Context context) {
        settings = new AppPrefs(context);
        batteryRenderer = SingletonBatteryInfoRenderer.getInstance(context);
        actionHandler = SwitchWidgetSingleton.getInstance(context);
    }

    public void onReceive(Context context, Intent intent) {
        initFields(context);
        super.onReceive(context, intent);
    }
}
