/*
 * Sets up the widget background page. When the app is not unlocked, every row on the screen is
 * disabled and marked as not paid. Otherwise the three background list preferences get summaries
 * naming their current choice and listeners that relabel and broadcast on change. Values and
 * labels come from statusWidgetBackground alone and serve all three preferences.
 */
package nz.org.cynorio.android.gnfastcharge.settings;

import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import java.util.ArrayList;

import nz.org.cynorio.android.gnfastcharge.R;
import nz.org.cynorio.android.gnfastcharge.license.UnlockManager;
import nz.org.cynorio.android.gnfastcharge.util.ArrayUtils;

/**
 * Dynamic settings for the "widget" sub-page.  XML is loaded in {@link nz.org.cynorio.android.gnfastcharge.R.xml#settings_main_widget_background}
 *
 */
public class WidgetSettingsPage implements SettingsPageHandler {
    /**
     * Parallel to entryLabels: the label at an index names the value at the same index. Both stay
     * null until setupPreferences runs while unlocked.
     */
    private ArrayList<String> entryValues;
    private ArrayList<String> entryLabels;

    void updateSummary(ListPreference pref, String value) {
        int idx = entryValues.indexOf(value);
        // A value missing from the list, such as null when nothing is stored yet, falls back to
        // index 0 and shows the first label.
        if (idx == -1) {
            idx = 0;
        }
        pref.setSummary(entryLabels.get(idx));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setupPreferences(final PreferenceScreen screen) {
        if (!UnlockManager.isUnlocked(screen.getContext())) {
            // If not unlocked, disable all the things.
            for (int i = 0; i < screen.getPreferenceCount(); i++) {
                Preference rowPreference = screen.getPreference(i);
                rowPreference.setEnabled(false);
                rowPreference.setSummary(R.string.pref_not_paid_summary);
            }
        } else {
            // Unlocked, so setup normally
            ListPreference widgetbkg = (ListPreference) screen.findPreference("statusWidgetBackground");
            ListPreference switchbkg = (ListPreference) screen.findPreference("switchWidgetBackground");
            ListPreference switchStatusbkg = (ListPreference) screen.findPreference("switchStatusWidgetBackground");

            // Must be filled before the updateSummary calls below, which look values up in these
            // lists.
            entryValues = ArrayUtils.toStringList(widgetbkg.getEntryValues());
            entryLabels = ArrayUtils.toStringList(widgetbkg.getEntries());
            updateSummary(widgetbkg, widgetbkg.getValue());
            updateSummary(switchbkg, switchbkg.getValue());
            updateSummary(switchStatusbkg, switchStatusbkg.getValue());

            widgetbkg.setOnPreferenceChangeListener(new StatusWidgetBackgroundListener(this, widgetbkg));
            switchbkg.setOnPreferenceChangeListener(new SwitchWidgetBackgroundListener(this, switchbkg));
            switchStatusbkg.setOnPreferenceChangeListener(new SwitchStatusWidgetBackgroundListener(this, switchStatusbkg));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPreferencesShown(PreferenceScreen screen) {
    }
}
