/*
 * Shows the app's preferences from R.xml.preferences and adapts them to whether UnlockManager
 * reports the app as unlocked. The license recheck preference is wired in both cases. When
 * unlocked, the startup-state list and the three widget-background lists show their current choice
 * as summary and keep it current through change listeners. Otherwise the items in the colour
 * category and six named preferences are disabled and show the not-paid summary.
 */
package nz.org.cynorio.android.gnfastcharge.fragments;

import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.SwitchPreference;
import android.support.v4.preference.PreferenceFragment;

import nz.org.cynorio.android.gnfastcharge.R;
import nz.org.cynorio.android.gnfastcharge.StartupState;
import nz.org.cynorio.android.gnfastcharge.license.UnlockManager;

public class SettingsFragment extends PreferenceFragment {

    /**
     * One listener instance is shared by the three widget-background lists; it sets each one's
     * summary to the label of the newly chosen value.
     */
    Preference.OnPreferenceChangeListener changeListener = new EntrySummaryChangeListener(this);

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        addPreferencesFromResource(R.xml.preferences);

        // Wired before the branch so the license can be rechecked whether or not the app is
        // unlocked.
        bindLicenseCheck();

        if (UnlockManager.isUnlocked(getActivity())) {
            ListPreference startupPref = (ListPreference) findPreference("startupState");
            startupPref.setOnPreferenceChangeListener(new StartupStateChangeListener(this, startupPref));
            // The stored value must be the name of a StartupState constant, or valueOf throws
            // IllegalArgumentException.
            startupPref.setSummary(StartupState.valueOf(startupPref.getValue()).titleRes);

            ListPreference statusWidgetBackground = (ListPreference) findPreference("statusWidgetBackground");
            // Shows the current choice when the screen opens; from then on the change listener
            // keeps the summary current.
            updateSummary(statusWidgetBackground);
            statusWidgetBackground.setOnPreferenceChangeListener(changeListener);

            ListPreference switchWidgetBackground = (ListPreference) findPreference("switchWidgetBackground");
            updateSummary(switchWidgetBackground);
            switchWidgetBackground.setOnPreferenceChangeListener(changeListener);

            ListPreference switchStatusWidgetBackground = (ListPreference) findPreference("switchStatusWidgetBackground");
            updateSummary(switchStatusWidgetBackground);
            switchStatusWidgetBackground.setOnPreferenceChangeListener(changeListener);
        } else {
            // The category lookup may return null, and then its children are left as they are.
            PreferenceCategory cat = (PreferenceCategory) findPreference("colour_preference_category");
            if (cat != null) {
                for (int i = 0; i < cat.getPreferenceCount(); i++) {
                    Preference p = cat.getPreference(i);
                    p.setEnabled(false);
                    p.setSummary(R.string.pref_not_paid_summary);
                }
            }

            // Each of these keys is looked up and used without a null check, so each must exist in
            // R.xml.preferences.
            Preference statusWidgetBackground = findPreference("statusWidgetBackground");
            statusWidgetBackground.setEnabled(false);
            statusWidgetBackground.setSummary(R.string.pref_not_paid_summary);

            Preference switchWidgetBackground = findPreference("switchWidgetBackground");
            switchWidgetBackground.setEnabled(false);
            switchWidgetBackground.setSummary(R.string.pref_not_paid_summary);

            Preference switchStatusWidgetBackground = findPreference("switchStatusWidgetBackground");
            switchStatusWidgetBackground.setEnabled(false);
            switchStatusWidgetBackground.setSummary(R.string.pref_not_paid_summary);

            Preference startupPref = findPreference("startupState");
            startupPref.setEnabled(false);
            startupPref.setSummary(R.string.pref_not_paid_summary);

            SwitchPreference setCPUPref = (SwitchPreference) findPreference("setCPUAtStartup");
            setCPUPref.setEnabled(false);
            // A switch preference shows its on or off summary in place of the plain one when those
            // are set, so all three are set to keep the not-paid text in either state.
            setCPUPref.setSummaryOff(R.string.pref_not_paid_summary);
            setCPUPref.setSummaryOn(R.string.pref_not_paid_summary);
            setCPUPref.setSummary(R.string.pref_not_paid_summary);

            SwitchPreference tempPref = (SwitchPreference) findPreference("tempInFahrenheit");
            tempPref.setEnabled(false);
            tempPref.setSummary(R.string.pref_not_paid_summary);
            tempPref.setSummaryOff(R.string.pref_not_paid_summary);
            tempPref.setSummaryOn(R.string.pref_not_paid_summary);
            tempPref.setSummary(R.string.pref_not_paid_summary);
        }
    }

    /**
     * getEntry gives the label that matches the stored value, or null when none matches, which
     * leaves the summary empty.
     */
    private void updateSummary(ListPreference p) {
        CharSequence entry = p.getEntry();

        p.setSummary(entry);
    }

    private void bindLicenseCheck() {
        Preference p = this.findPreference("rechecklicense");
        p.setOnPreferenceClickListener(new LicenseRecheckClickListener(this));
    }

}
