/*
 * Switch widget provider. The custom UPDATE broadcast redraws all of its widgets, and every other
 * action, framework widget broadcasts included, goes to actionHandler.handleAction and then to
 * super. settings and actionHandler must be set before onReceive runs.
 */
package nz.org.cynorio.android.gnfastcharge;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import java.util.Locale;

public class GNFCWidgetSwitch extends AppWidgetProvider {
	
	AppPrefs settings;
	SwitchWidget actionHandler;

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

	public void updateWidgets(Context context, AppWidgetManager appWidgetManager, int[] widgetIds) {

		for (int appWidgetId : widgetIds) {
			// Dark is the default. Lowercasing with Locale.US lets valueOf match the lowercase
			// constants, so "DARK" gives WidgetTheme.dark.
			String themeName = settings.getSwitchWidgetBackground().getOr(WidgetTheme.dark.name());
			WidgetTheme theme = WidgetTheme.valueOf(themeName.toLowerCase(Locale.US));
			RemoteViews views = new RemoteViews(context.getPackageName(), theme.getSwitchLayout());
			// The views returned by buildViews, not the freshly inflated ones, are what gets
			// pushed to the widget.
			views = actionHandler.buildViews(context, theme, views);
			appWidgetManager.updateAppWidget(appWidgetId, views);
		}

	}

	/**
	 * Any failure during lookup or redraw, such as an unknown theme name, is caught and ignored.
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
