/*
 * Dialog button listener whose onClick body is empty, so a click on the button it is attached to
 * runs no code of its own.
 */
package nz.org.cynorio.android.gnfastcharge.activities;

import android.content.DialogInterface;

class DismissDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    final GNFastChargeActivity activity;

    DismissDialogListener(GNFastChargeActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
    }
}
