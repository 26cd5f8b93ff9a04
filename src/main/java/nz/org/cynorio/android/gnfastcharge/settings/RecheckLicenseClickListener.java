/*
 * Handles a click on the recheck-license preference by resetting the stored license through
 * UnlockManager, then showing a dialog that cannot be cancelled and whose only button closes it.
 */
package nz.org.cynorio.android.gnfastcharge.settings;

import android.app.AlertDialog;
import android.preference.Preference;

import nz.org.cynorio.android.gnfastcharge.R;
import nz.org.cynorio.android.gnfastcharge.license.UnlockManager;

class RecheckLicenseClickListener implements Preference.OnPreferenceClickListener {
    final LicenseSettingsPage owner;

    RecheckLicenseClickListener(LicenseSettingsPage owner) {
        this.owner = owner;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // The reset runs before the dialog is built, so the license is already cleared when the
        // user reads the message.
        UnlockManager.resetLicense(preference.getContext());
        AlertDialog.Builder builder = new AlertDialog.Builder(preference.getContext());
        builder.setTitle(R.string.pref_recheck_license);
        builder.setMessage(R.string.license_reset_message);
        builder.setCancelable(false);
        builder.setIcon(R.drawable.ic_launcher);
        builder.setPositiveButton(R.string.close, new CloseDialogClickListener(this));

        AlertDialog dialog = builder.create();
        dialog.show();
        // Returning true marks the click as handled.
        return true;
    }
}
