/*
 * Turns an unlock-status broadcast into a flag, a numeric message and a message string, then
 * passes all three to the activity's onUnlockChecked.
 */
package nz.org.cynorio.android.gnfastcharge.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

class UnlockReceiver extends BroadcastReceiver {
    final GNFastChargeActivity_ activity;

    UnlockReceiver(GNFastChargeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras;
        if (intent.getExtras() != null) {
            extras = intent.getExtras();
        } else {
            extras = new Bundle();
        }
        boolean unlocked = extras.getBoolean("nz.org.cynorio.android.gnfastcharge.license.EXTRA_UNLOCK_STATUS");
        int message = extras.getInt("nz.org.cynorio.android.gnfastcharge.license.EXTRA_UNLOCK_MESSAGE");
        String messageString = extras.getString("nz.org.cynorio.android.gnfastcharge.license.EXTRA_UNLOCK_MESSAGE_STR");
        activity.onUnlockChecked(unlocked, message, messageString);
    }

}
