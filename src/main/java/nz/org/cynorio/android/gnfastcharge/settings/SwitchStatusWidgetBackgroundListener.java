/*
 * Reacts to a new switchStatusWidgetBackground choice. It has WidgetSettingsPage set the summary
 * to the label matching the new value, then sends an update through ProgressBroadcaster.
 */
package nz.org.cynorio.android.gnfastcharge.settings;

import android.preference.ListPreference;
import android.preference.Preference;

import nz.org.cynorio.android.gnfastcharge.util.ProgressBroadcaster;

class SwitchStatusWidgetBackgroundListener implements Preference.OnPreferenceChangeListener {
    final WidgetSettingsPage owner;
    final ListPreference preference;

    SwitchStatusWidgetBackgroundListener(WidgetSettingsPage owner, ListPreference preference) {
        this.owner = owner;
        this.preference = preference;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        owner.updateSummary(this.preference, (String) newValue);
        ProgressBroadcaster.sendUpdate(this.preference.getContext());
        // Returning true lets the chosen value be stored.
        return true;
    }
}
