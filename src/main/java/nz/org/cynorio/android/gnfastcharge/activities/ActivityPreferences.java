/*
 * Shows the app settings. showPreferences turns on the up button and puts a SettingsFragment from
 * AnnotatedSettingsFragment's builder into R.id.content, and onStop runs an unlock check against
 * the unlock_url string.
 */
package nz.org.cynorio.android.gnfastcharge.activities;

import android.support.v7.app.ActionBarActivity;

import nz.org.cynorio.android.gnfastcharge.R;
import nz.org.cynorio.android.gnfastcharge.fragments.AnnotatedSettingsFragment;
import nz.org.cynorio.android.gnfastcharge.fragments.SettingsFragment;
import nz.org.cynorio.android.gnfastcharge.license.UnlockCheckHandler;

public class ActivityPreferences extends ActionBarActivity {

    /**
     * Needs a layout that contains R.id.content and a support action bar; the subclass calls this
     * from onViewChanged after the layout is set.
     */
    void showPreferences() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        SettingsFragment settingsFragment = AnnotatedSettingsFragment.builder().build();
        getSupportFragmentManager().beginTransaction().replace(R.id.content, settingsFragment).commit();

    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onStop() {
        super.onStop();

        // Runs each time the activity stops, so leaving the settings screen always triggers an
        // unlock check.
        UnlockCheckHandler.checkUnlockWithUrl(getBaseContext(), getString(R.string.unlock_url), false);
    }
}
