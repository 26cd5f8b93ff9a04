/*
 * Reacts to a new statusWidgetBackground choice by asking WidgetSettingsPage to relabel the
 * summary from the new value. It then sends an update through ProgressBroadcaster with the
 * preference's context.
 */
package nz.org.cynorio.android.gnfastcharge.settings;

import android.preference.ListPreference;
import android.preference.Preference;

import nz.org.cynorio.android.gnfastcharge.util.ProgressBroadcaster;

class StatusWidgetBackgroundListener implements Preference.OnPreferenceChangeListener {
    final WidgetSettingsPage owner;
    final ListPreference preference;

    StatusWidgetBackgroundListener(WidgetSettingsPage owner, ListPreference preference) {
        this.owner = owner;
        this.preference = preference;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        owner.updateSummary(this.preference, (String) newValue);
        ProgressBroadcaster.sendUpdate(this.preference.getContext());
        // Returning true accepts and stores the value.
        return true;
    }
}
