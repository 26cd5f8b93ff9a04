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
        // The new value is not stored yet, so its label is looked up rather than read with getEntry.
        CharSequence name = lp.getEntries()[lp.findIndexOfValue((String) o)];

        lp.setSummary(name);

        // Returning true lets the new value be persisted.
        return true;
    }
}
