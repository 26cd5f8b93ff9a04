/*
 * Dialog click handler that starts an unlock check. It reads the unlock_url string and calls
 * checkUnlockWithUrl with it, or falls back to checkUnlock when the string is null. Both calls
 * pass true, and the clicked index is ignored.
 */
package nz.org.cynorio.android.gnfastcharge.activities;

import android.content.Context;
import android.content.DialogInterface;

import nz.org.cynorio.android.gnfastcharge.R;
import nz.org.cynorio.android.gnfastcharge.license.UnlockCheckHandler;

class UnlockClickListener
    implements android.content.DialogInterface.OnClickListener
{

    final Context context;
    final GNFastChargeActivity activity;

    UnlockClickListener(GNFastChargeActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        String url = context.getString(R.string.unlock_url);
        if (url == null) {
            UnlockCheckHandler.checkUnlock(context, true);
        } else {
            UnlockCheckHandler.checkUnlockWithUrl(context, url, true);
        }
    }
}
