/*
 * Handles a tap on the license recheck preference. It resets the license through UnlockManager,
 * then shows a dialog about the reset that the user must close with its button.
 */
package nz.org.cynorio.android.gnfastcharge.fragments;

import android.app.AlertDialog;
import android.preference.Preference;

import nz.org.cynorio.android.gnfastcharge.R;
import nz.org.cynorio.android.gnfastcharge.license.UnlockManager;

class LicenseRecheckClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment settings;

    LicenseRecheckClickListener(SettingsFragment settings) {
        this.settings = settings;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // The reset happens before the dialog is shown, so the dialog confirms an action that has
        // already been done.
        UnlockManager.resetLicense(settings.getActivity());

        AlertDialog.Builder builder = new AlertDialog.Builder(settings.getActivity());
        builder.setTitle(R.string.about);
        builder.setMessage(R.string.license_reset_message);
        // With cancellation off, back presses and taps outside don't close the dialog; only the
        // close button, through DismissDialogListener, does.
        builder.setCancelable(false);
        builder.setIcon(R.drawable.ic_launcher);
        builder.setPositiveButton(R.string.close, new DismissDialogListener(this));
        builder.create().show();

        return true;
    }

}
