package nz.org.cynorio.android.gnfastcharge.settings;

import android.preference.PreferenceScreen;

/**
 * Handler interface for settings pages whose preferences need more setup than the settings XML
 * files can give, done directly on the {@link android.preference.PreferenceScreen}.
 */
public interface SettingsPageHandler {

  /**
   * Sets up the preferences of the page.
   *
   * @param screen Target {@link android.preference.PreferenceScreen}.
   */
  void setupPreferences(final PreferenceScreen screen);

  /**
   * Called when the preference {@link android.preference.PreferenceScreen} is shown.
   *
   * @param screen Target {@link android.preference.PreferenceScreen}.
   */
  void onPreferencesShown(final PreferenceScreen screen);
}
