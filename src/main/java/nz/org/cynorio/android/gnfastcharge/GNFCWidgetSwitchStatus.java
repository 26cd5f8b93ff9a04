/*
 * Widget provider that puts the switch controls and battery status in one layout. Framework
 * updates redraw the given ids and the custom UPDATE broadcast redraws every id of this provider,
 * both through updateWidgets; other actions go to actionHandler.handleAction. settings,
 * actionHandler and batteryRenderer must be assigned before onReceive.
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

public class GNFCWidgetSwitchStatus extends AppWidgetProvider {

	AppPrefs settings;
	SwitchWidget actionHandler;
	BatteryInfoRenderer batteryRenderer;
	
	public GNFCWidgetSwitchStatus() {
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if(action.equals("nz.org.cynorio.android.gnfastcharge.UPDATE")) {
			refreshWidgets(context);
		} else {
			actionHandler.handleAction(context, intent, action);
		}
		super.onReceive(context, intent);
	}

	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
	}

	@Override
	public void onDisabled(Context context) {
		super.onDisabled(context);
	}

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		super.onDeleted(context, appWidgetIds);
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
    	super.onUpdate(context, appWidgetManager, appWidgetIds);
        updateWidgets(context, appWidgetManager, appWidgetIds);
    }

	public void updateWidgets(Context context, AppWidgetManager appWidgetManager, int[] widgetIds) {

		for (int appWidgetId : widgetIds) {
			// Reads getSwitchStatusWidgetBackground with a dark default. Lowercasing with
			// Locale.US keeps a name such as "WHITE" matching WidgetTheme.white whatever the
			// device locale is.
			String themeName = settings.getSwitchStatusWidgetBackground().getOr(WidgetTheme.dark.name());
			WidgetTheme theme = WidgetTheme.valueOf(themeName.toLowerCase(Locale.US));
			RemoteViews views = new RemoteViews(context.getPackageName(), theme.getSwitchStatusLayout());
			actionHandler.buildViews(context, theme, views);
            // Battery info is applied after buildViews to the same views object, with black text
            // for the white theme and white text otherwise.
            int textColour = theme == WidgetTheme.white ? Color.BLACK : Color.WHITE;
			batteryRenderer.applyToSwitchStatusWidget(context, views, textColour);
			appWidgetManager.updateAppWidget(appWidgetId, views);
		}

	}
	
	/**
	 * Redraws every id of this class; exceptions, such as an unknown theme name rejected by
	 * valueOf, are caught and dropped.
	 */
	public void refreshWidgets(Context context) {
		try {
			if (AppWidgetManager.getInstance(context) != null) {
				int widgetIds[] = AppWidgetManager.getInstance(context).getAppWidgetIds(
						new ComponentName(context, getClass()));
				updateWidgets(context, AppWidgetManager.getInstance(context),
						widgetIds);
			}
		}
		catch (Exception ex) {
		}
	}

}
