/*
 * Sets settings and actionHandler at the start of each onReceive, before the parent uses them to
 * handle the action or redraw widgets.
 */
package nz.org.cynorio.android.gnfastcharge;

import android.content.Context;
import android.content.Intent;

public final class GNFCWidgetSwitch_ extends GNFCWidgetSwitch
{
	private void initFields(Context context)
    {
        settings = new AppPrefs(context);
        actionHandler = SwitchWidgetSingleton.getInstance(context);
    }

    public void onReceive(Context context, Intent intent) {
        initFields(context);
        super.onReceive(context, intent);
    }
}
