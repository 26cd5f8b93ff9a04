/*
 * Keeps the startup-state summary in line with a new choice by turning the new value into a
 * StartupState and showing its title resource. It returns true so the preference stores the value.
 */
package nz.org.cynorio.android.gnfastcharge.fragments;

import android.preference.ListPreference;
import android.preference.Preference;

import nz.org.cynorio.android.gnfastcharge.StartupState;

class StartupStateChangeListener implements Preference.OnPreferenceChangeListener {
    final SettingsFragment settings;
    final ListPreference startupPref;

    StartupStateChangeListener(SettingsFragment settings, ListPreference startupPref) {
        this.settings = settings;
        this.startupPref = startupPref;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object o) {
        // Throws IllegalArgumentException if the new value is not the name of a StartupState
        // constant.
        StartupState state = StartupState.valueOf((String)o);

        startupPref.setSummary(state.titleRes);

        return true;
    }
}
