/*
 * Builds the switch widget's views and handles its tap. buildViews fills a RemoteViews with fixed
 * icons, a title that opens the main activity, and a flipper face chosen from the stored support
 * and switch flags. When fast charge is supported, tapping the background broadcasts
 * WIDGET_SWITCH, and handleAction answers by requesting the inverted switch state. prefs and
 * iconProvider must be set first, as SwitchWidgetSingleton does.
 */
package nz.org.cynorio.android.gnfastcharge;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.widget.RemoteViews;

import nz.org.cynorio.android.gnfastcharge.activities.GNFastChargeActivity_;
import nz.org.cynorio.android.gnfastcharge.views.BatteryIcons;
import nz.org.cynorio.android.gnfastcharge.views.IconType;

public class SwitchWidget {

    AppPrefs prefs;
    BatteryIcons iconProvider;

    public void handleAction(Context context, Intent intent, String action) {
        Log.d("WSH", action);
        // Only this action is handled, and this method does not write switchState itself.
        if (action.equals("nz.org.cynorio.android.gnfastcharge.WIDGET_SWITCH")) {
            //swap over current state
            IntentReceiver.setFastChargeState(context, !prefs.getSwitchState().get());
        }
    }

    RemoteViews buildViews(Context context, WidgetTheme theme, RemoteViews 	rv) {
        // Black text for the white theme, white text for every other theme.
        rv.setTextColor(R.id.textTitle, theme == WidgetTheme.white ?Color.BLACK : Color.WHITE);
        rv.setOnClickPendingIntent(R.id.textTitle, PendingIntent.getActivity(context, 0, GNFastChargeActivity_.intent(context).get(), 0));
        rv.setImageViewBitmap(R.id.iconError, iconProvider.renderBitmap(IconType.attention , true));
        rv.setImageViewBitmap(R.id.iconOn, iconProvider.renderBitmap(IconType.rabbet , true));
        rv.setImageViewBitmap(R.id.iconOff, iconProvider.renderBitmap(IconType.turtle , true));
        rv.setTextViewText(R.id.textTitle, context.getString(R.string.switch_widget_title));
        // Flipper children are 0 for unsupported, 1 for on and 2 for off.
        if (prefs.getFastChargeSupported().getOr(false))
        {
            if (prefs.getSwitchState().getOr(false))
            {
                //switch in on position
                rv.setDisplayedChild(R.id.flipper, 1);
            } else
            {
                //switch in off position
                rv.setDisplayedChild(R.id.flipper, 2);
            }
            // Only a supported widget gets a tap action, and its action string is the one
            // handleAction checks.
            rv.setOnClickPendingIntent(R.id.widget_background,
                    PendingIntent.getBroadcast(context, 0, new Intent("nz.org.cynorio.android.gnfastcharge.WIDGET_SWITCH"), 0));
        }
        else
        {
            //remove switch view as feature not available
            rv.setDisplayedChild(R.id.flipper, 0);
        }
        return rv;
    }
}
