/*
 * Holds the fixed set of settings pages, built once when the class loads. register adds each entry
 * to the full list and the key map, and to the top-level list only when it is marked for the menu.
 * So the four main pages appear in the menu while the five colour subpages are reachable only by
 * key. Titles stay unset until loadTitles is given a Context.
 */
package nz.org.cynorio.android.gnfastcharge.settings;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nz.org.cynorio.android.gnfastcharge.R;

public class SettingsRegistry {

    public static List<SettingsEntry> allSettings = new ArrayList<>();

    public static List<SettingsEntry> topLevelSettings = new ArrayList<>();

    /**
     * A second entry with the same key would replace the first here, while both stay in
     * allSettings.
     */
    public static Map<String, SettingsEntry> settingsByKey = new HashMap<String, SettingsEntry>();

    static {
        register(new SettingsEntry("general", R.string.general, R.xml.settings_main, true, GeneralSettingsPage.class));
        register(new SettingsEntry("color", R.string.colours, R.xml.settings_main_colors, true, ColorSettingsPage.class));
        register(new SettingsEntry("widget", R.string.widget_backgrounds, R.xml.settings_main_widget_background, true, WidgetSettingsPage.class));
        register(new SettingsEntry("license", R.string.license, R.xml.settings_license, true, LicenseSettingsPage.class));

        // Colour subpages
        register(new SettingsEntry("colors_state", R.string.battery_state_colours, R.xml.settings_colors_state, false));
        register(new SettingsEntry("colors_health", R.string.battery_health_colours, R.xml.settings_colors_health, false));
        register(new SettingsEntry("colors_level", R.string.battery_level_colours, R.xml.settings_colors_level, false));
        register(new SettingsEntry("colors_temperature", R.string.battery_temp_colours, R.xml.settings_colors_temperature, false));
        register(new SettingsEntry("colors_voltage", R.string.battery_volt_colours, R.xml.settings_colors_voltage, false));

    }

    private static void register(SettingsEntry entry) {
        allSettings.add(entry);
        settingsByKey.put(entry.key, entry);
        if (entry.showInMenu) {
            // Registration order is menu order; positions in the settings list index into this
            // list.
            topLevelSettings.add(entry);
        }
    }

    public static void loadTitles(Context context) {
        for (SettingsEntry entry : allSettings) {
            entry.loadTitle(context);
        }
    }
}
