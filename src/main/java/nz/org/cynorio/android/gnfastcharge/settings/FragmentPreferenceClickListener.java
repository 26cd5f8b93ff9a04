/*
 * Forwards a preference click to its fragment's activeListener, read at click time, and returns
 * true to mark the click as handled.
 */
package nz.org.cynorio.android.gnfastcharge.settings;

import android.preference.Preference;

class FragmentPreferenceClickListener implements Preference.OnPreferenceClickListener {
    final SettingGroupFragment fragment;

    FragmentPreferenceClickListener(SettingGroupFragment owner) {
        fragment = owner;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        fragment.activeListener.onPreferenceAction(preference);
        return true;
    }

}
