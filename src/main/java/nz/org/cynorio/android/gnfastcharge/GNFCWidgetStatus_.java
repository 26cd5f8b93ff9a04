/*
 * Assigns settings and batteryRenderer in onReceive before calling up, so both exist when the
 * parent's onReceive, onUpdate or refreshWidgets uses them.
 */
package nz.org.cynorio.android.gnfastcharge;

import android.content.Context;
import android.content.Intent;

public final class GNFCWidgetStatus_ extends GNFCWidgetStatus
{

    private void initFields(Context context) {
        settings = new AppPrefs(context);
        batteryRenderer = SingletonBatteryInfoRenderer.getInstance(context);
    }

    public void onReceive(Context context, Intent intent) {
        initFields(context);
        super.onReceive(context, intent);
    }
}
