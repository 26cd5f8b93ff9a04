/*
 * Button listener that just dismisses the dialog it is attached to, such as the license-reset
 * notice.
 */
package nz.org.cynorio.android.gnfastcharge.settings;

import android.content.DialogInterface;

class CloseDialogClickListener implements DialogInterface.OnClickListener {
    final RecheckLicenseClickListener owner;

    CloseDialogClickListener(RecheckLicenseClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
