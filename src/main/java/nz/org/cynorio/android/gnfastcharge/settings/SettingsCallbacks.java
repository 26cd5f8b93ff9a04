package nz.org.cynorio.android.gnfastcharge.settings;

/**
 * A callback interface that all activities containing this fragment must
 * implement. This mechanism allows activities to be notified of item
 * selections.
 */
public interface SettingsCallbacks {

  /**
   * Handle selection of a settings page.
   *
   * @param settingsKey key of the settings page chosen.
   */
  void onItemSelected(String settingsKey);
}
