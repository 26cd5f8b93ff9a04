/*
 * Turns the chosen reboot dialog item into a root command and runs it through the activity.
 */
package nz.org.cynorio.android.gnfastcharge.activities;

import android.content.DialogInterface;

class RebootDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    final GNFastChargeActivity activity;

    RebootDialogListener(GNFastChargeActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        String cmd = "";
        switch (i) {
            case 1:
                cmd = "recovery";
                break;
            case 2:
                cmd = "bootloader";
                break;
        }
        // Item 1 gives "reboot recovery" and item 2 gives "reboot bootloader". Any other index,
        // for example 0, leaves cmd empty and gives "reboot " with a trailing space.
        cmd = "reboot " + cmd;
        activity.runRootCommand(cmd);
    }
}
