/*
 * Dismisses the clicked dialog whatever button was pressed; it serves as the close button of the
 * license-reset dialog.
 */
package nz.org.cynorio.android.gnfastcharge.fragments;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final LicenseRecheckClickListener owner;

    DismissDialogListener(LicenseRecheckClickListener base) {
        owner = base;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
