package nz.org.cynorio.android.gnfastcharge.settings;

import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;
import android.text.TextUtils;

import nz.org.cynorio.android.gnfastcharge.R;
import nz.org.cynorio.android.gnfastcharge.StartupState;
import nz.org.cynorio.android.gnfastcharge.license.UnlockManager;

/**
 * Dynamic settings for the "general" settings page.  XML is loaded in {@link nz.org.cynorio.android.gnfastcharge.R.xml#settings_main}
 *
 */
public class GeneralSettingsPage implements SettingsPageHandler {

  /**
   * <p>If not unlocked, disables the startup preferences and shows the "not paid" summary.
   * Otherwise shows the current startup state as the {@link ListPreference} summary.</p>
   *
   * @param screen Target {@link PreferenceScreen}.
   */
  @Override
  public void setupPreferences(final PreferenceScreen screen) {
    // When locked, both startup preferences are disabled; the casts assume the XML declares them
    // as these types.
    if (!UnlockManager.isUnlocked(screen.getContext())) {
      Preference startupPref = screen.findPreference("startupState");
      startupPref.setEnabled(false);
      startupPref.setSummary(R.string.pref_not_paid_summary);
      // Summary is set for on, off and the current state so the locked text shows whichever way
      // the switch sits.
      SwitchPreference statusBarService = (SwitchPreference) screen.findPreference("setCPUAtStartup");
      statusBarService.setEnabled(false);
      statusBarService.setSummaryOff(R.string.pref_not_paid_summary);
      statusBarService.setSummaryOn(R.string.pref_not_paid_summary);
      statusBarService.setSummary(R.string.pref_not_paid_summary);
    } else {
      ListPreference startupPref = (ListPreference) screen.findPreference("startupState");
      startupPref.setOnPreferenceChangeListener(new StartupStateChangeListener(this, startupPref));
      // An unset value defaults to stateOff so valueOf below has a name to parse; a stored name
      // not in StartupState throws IllegalArgumentException.
      if (TextUtils.isEmpty(startupPref.getValue())) {
        startupPref.setValue(StartupState.stateOff.name());
      }
      StartupState startupState = StartupState.valueOf(startupPref.getValue());
      startupPref.setSummary(startupState.titleRes);
    }
  }

  @Override
  public void onPreferencesShown(PreferenceScreen screen) {
  }

}
