/*
 * Receives the preference the user acted on; the settings activity implements it.
 */
package nz.org.cynorio.android.gnfastcharge.settings;

import android.preference.Preference;

public interface OnPreferenceActionListener {

    public void onPreferenceAction(Preference preference);

}
