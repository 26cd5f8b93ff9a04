/*
 * Callbacks that ignore every selection, used while no activity is attached.
 */
package nz.org.cynorio.android.gnfastcharge.settings;

/**
 * Dummy empty callbacks
 */
final class NoOpCallbacks implements SettingsCallbacks {

  @Override public void onItemSelected(String id) {
  }
}
