/*
 * Listener that ignores every preference action; a fragment uses it while paused or before
 * attachment.
 */
package nz.org.cynorio.android.gnfastcharge.settings;

import android.preference.Preference;

class NoOpPreferenceListener implements OnPreferenceActionListener {
    final SettingGroupFragment fragment;

    NoOpPreferenceListener(SettingGroupFragment owner) {
        fragment = owner;
    }

    @Override
    public void onPreferenceAction(Preference preference) {
    }

}
