/*
 * Widget provider that draws battery status into its widgets. A framework update starts the
 * battery watch service and redraws the given ids, while the custom UPDATE broadcast redraws every
 * id of this provider. settings and batteryRenderer must be assigned before either path runs, or
 * updateWidgets fails.
 */
package nz.org.cynorio.android.gnfastcharge;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.RemoteViews;

import java.util.Locale;

import nz.org.cynorio.android.gnfastcharge.license.UnlockManager;

public class GNFCWidgetStatus
    extends AppWidgetProvider
{

    AppPrefs settings;
    BatteryInfoRenderer batteryRenderer;
    private boolean charging;

    public GNFCWidgetStatus() {
    }

    @Override
	public void onReceive(Context context, Intent intent) {
    	String action = intent.getAction();
		// After the custom action is handled it still goes to super, which ignores actions it does
		// not recognise.
		if(action.equals("nz.org.cynorio.android.gnfastcharge.UPDATE")) {
			refreshWidgets(context);
		}
		super.onReceive(context, intent);
    }
    
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
    	super.onUpdate(context, appWidgetManager, appWidgetIds);
    	BatteryWatchService_.create(context).start();
        updateWidgets(context, appWidgetManager, appWidgetIds);
    }

    public void updateWidgets(Context context, AppWidgetManager appWidgetManager, int[] widgetIds) {
        charging = UnlockManager.isUnlocked(context);
        for(int appWidgetId : widgetIds) {
            // Read once per widget id, so all widgets get the same theme. The name is lowercased
            // with Locale.US before valueOf, so "White" maps to WidgetTheme.white, while an
            // unknown name makes valueOf throw.
            String themeName = settings.getStatusWidgetBackground().getOr(WidgetTheme.dark.name());
            WidgetTheme theme = WidgetTheme.valueOf(themeName.toLowerCase(Locale.US));
            // Only the white theme gets black text; every other theme gets white.
            int textColour = theme == WidgetTheme.white ? Color.BLACK : Color.WHITE;
            RemoteViews views = new RemoteViews(context.getPackageName(), theme.getStatusLayout());
            batteryRenderer.applyToWidget(context, views, textColour);
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    public void refreshWidgets(Context context) {
        try {
            if(AppWidgetManager.getInstance(context) != null) {
                int widgetIds[] = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, getClass()));
                updateWidgets(context, AppWidgetManager.getInstance(context), widgetIds);
            }
        } catch(Exception ex) {
        }
    }

}
