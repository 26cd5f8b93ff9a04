package nz.org.cynorio.android.gnfastcharge.fragments;

import android.preference.ListPreference;
import android.preference.Preference;

/**
 * Copies a ListPreference's entry label into its summary on change.
 */
class EntrySummaryChangeListener implements Preference.OnPreferenceChangeListener {
    final SettingsFragment settings;

    EntrySummaryChangeListener(SettingsFragment settings) {
        this.settings = settings;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object o) {
        // Only registered on ListPreferences, so the cast holds.
        ListPreference lp = (ListPreference)preference;
        CharSequence name = lp.getEntry();

        lp.setSummary(name);

        // Returning true lets the new value be persisted.
        return true;
    }
}
