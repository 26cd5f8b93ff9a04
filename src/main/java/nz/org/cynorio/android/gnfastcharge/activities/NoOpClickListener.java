/*
 * Dialog click listener with an empty onClick, so the button it handles triggers no action from
 * this code.
 */
package nz.org.cynorio.android.gnfastcharge.activities;

import android.content.DialogInterface;

class NoOpClickListener
    implements android.content.DialogInterface.OnClickListener
{

    final GNFastChargeActivity activity;

    NoOpClickListener(GNFastChargeActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
    }
}
