/*
 * Reacts to a new switchWidgetBackground choice. It relabels the summary through
 * WidgetSettingsPage from the new value, then sends an update through ProgressBroadcaster with the
 * preference's context.
 */
package nz.org.cynorio.android.gnfastcharge.settings;

import android.preference.ListPreference;
import android.preference.Preference;

import nz.org.cynorio.android.gnfastcharge.util.ProgressBroadcaster;

class SwitchWidgetBackgroundListener implements Preference.OnPreferenceChangeListener {
    final WidgetSettingsPage owner;
    final ListPreference preference;

    SwitchWidgetBackgroundListener(WidgetSettingsPage owner, ListPreference preference) {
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
