package nz.org.cynorio.android.gnfastcharge.settings;

import android.preference.Preference;
import android.preference.PreferenceScreen;

import nz.org.cynorio.android.gnfastcharge.R;
import nz.org.cynorio.android.gnfastcharge.license.UnlockManager;

/**
 * Dynamic settings for the "color" settings page.  XML is loaded in {@link nz.org.cynorio.android.gnfastcharge.R.xml#settings_main_colors}
 *
 */
public class ColorSettingsPage implements SettingsPageHandler {

    /**
     * If not unlocked, disables every row (each opens a colour sub-page) and shows the "not paid"
     * summary. Unlocked rows need no further setup.
     *
     * @param screen Target {@link PreferenceScreen}.
     */
    @Override
    public void setupPreferences(final PreferenceScreen screen) {
        if (!UnlockManager.isUnlocked(screen.getContext())) {
            for (int i = 0; i < screen.getPreferenceCount(); i++) {
                Preference rowPreference = screen.getPreference(i);
                rowPreference.setEnabled(false);
                rowPreference.setSummary(R.string.pref_not_paid_summary);
            }
        }
    }

    @Override
    public void onPreferencesShown(PreferenceScreen screen) {
    }
}
