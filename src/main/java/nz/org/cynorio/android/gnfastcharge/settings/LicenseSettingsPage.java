package nz.org.cynorio.android.gnfastcharge.settings;

import android.preference.Preference;
import android.preference.PreferenceScreen;

import nz.org.cynorio.android.gnfastcharge.R;
import nz.org.cynorio.android.gnfastcharge.license.UnlockCheckHandler;

/**
 * Dynamic settings for the "license" settings page.  XML is loaded in {@link nz.org.cynorio.android.gnfastcharge.R.xml#settings_license}
 *
 */
public class LicenseSettingsPage implements SettingsPageHandler {

  /**
   * Sets up the "recheck" button for the license.
   *
   * @param screen Target {@link PreferenceScreen}.
   */
  @Override
  public void setupPreferences(final PreferenceScreen screen) {
    // Setup our own "recheck license" button action.
    Preference recheck = screen.findPreference("rechecklicense");
    // Assumes the XML declares a "rechecklicense" preference.
    recheck.setOnPreferenceClickListener(new RecheckLicenseClickListener(this));
  }

  /**
   * Runs each time the page is shown rather than once at setup.
   */
  @Override
  public void onPreferencesShown(final PreferenceScreen screen) {
    // Run the unlock check against the unlock URL.
    UnlockCheckHandler.checkUnlockWithUrl(screen.getContext(), screen.getContext().getString(R.string.unlock_url), false);
  }

}
