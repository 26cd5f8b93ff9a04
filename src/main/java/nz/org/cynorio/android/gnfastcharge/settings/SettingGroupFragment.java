/*
 * Shows one settings page, chosen by itemId, as a preference list and reports preference clicks to
 * the hosting activity. onCreate looks the entry up in SettingsRegistry, inflates its XML and
 * attaches a click listener to each top-level preference. The entry's optional handlerClass then
 * sets up the screen. The activity is the click target only between onResume and onPause; at other
 * times clicks go to a no-op listener.
 */
package nz.org.cynorio.android.gnfastcharge.settings;

import android.app.Activity;
import android.os.Bundle;
import android.preference.Preference;
import android.support.v4.preference.PreferenceFragment;

public class SettingGroupFragment extends PreferenceFragment {

    /**
     * Must hold a key present in SettingsRegistry.settingsByKey before onCreate runs, because the
     * entry found there is used without a null check.
     */
    public String itemId;
    OnPreferenceActionListener defaultListener;
    /**
     * Read on every click by FragmentPreferenceClickListener, so replacing it redirects listeners
     * that are already attached.
     */
    OnPreferenceActionListener activeListener;
    private SettingsEntry group;
    private SettingsPageHandler screenHandler;

    public SettingGroupFragment() {
        super();
        defaultListener = new NoOpPreferenceListener(this);
        activeListener = defaultListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        group = SettingsRegistry.settingsByKey.get(itemId);

        addPreferencesFromResource(group.xmlResId);

        // Only direct children of the screen get a listener; preferences nested inside categories
        // are not reached by this loop.
        for (int i = 0; i < getPreferenceScreen().getPreferenceCount(); i++) {
            Preference pref = getPreferenceScreen().getPreference(i);
            if (pref != null) {
                pref.setOnPreferenceClickListener(new FragmentPreferenceClickListener(this));
            }
        }
        // handlerClass needs an accessible no-arg constructor. If creating it fails, the error is
        // only printed and the page shows without handler setup.
        if (group.handlerClass != null) {
            try {
                screenHandler = group.handlerClass.newInstance();
                screenHandler.setupPreferences(getPreferenceScreen());
            } catch (java.lang.InstantiationException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    void resetListPadding() {
        getListView().setPadding(0, 0, 0, 0);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!(activity instanceof OnPreferenceActionListener)) {
            throw new IllegalStateException("Activity must implement OnPreferenceActionListener.");
        }
        activeListener = (OnPreferenceActionListener) activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clicks reach the activity again once the page is back in front.
        activeListener = (OnPreferenceActionListener) getActivity();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (screenHandler != null) {
            screenHandler.onPreferencesShown(getPreferenceScreen());
        }
        // A paused page drops clicks until onResume makes the activity the target again.
        activeListener = defaultListener;
    }

    public String getItemId() {
        return itemId;
    }

}
