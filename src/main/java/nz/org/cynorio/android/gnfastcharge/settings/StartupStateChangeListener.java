/*
 * Keeps the startup-state list preference's summary in step with the value being chosen. It maps
 * the new value string to its StartupState constant and shows that constant's title.
 */
package nz.org.cynorio.android.gnfastcharge.settings;

import android.preference.ListPreference;
import android.preference.Preference;

import nz.org.cynorio.android.gnfastcharge.StartupState;

/**
 * Update the summary of the preference to match the new value.
 */
class StartupStateChangeListener implements Preference.OnPreferenceChangeListener {
    final GeneralSettingsPage owner;
    final ListPreference preference;

    StartupStateChangeListener(GeneralSettingsPage owner, ListPreference preference) {
        this.owner = owner;
        this.preference = preference;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        StartupState startupState = StartupState.valueOf((String) newValue);
        this.preference.setSummary(startupState.titleRes);
        // Returning true lets the new value be stored.
        return true;
    }
}
