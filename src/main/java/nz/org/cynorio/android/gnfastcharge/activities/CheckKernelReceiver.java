/*
 * On any broadcast, builds a new CheckStateRunnable for the activity and runs it directly inside
 * onReceive, instead of posting it.
 */
package nz.org.cynorio.android.gnfastcharge.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CheckKernelReceiver extends BroadcastReceiver {
    final GNFastChargeActivity_ activity;

    CheckKernelReceiver(GNFastChargeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        new CheckStateRunnable(activity).run();
    }

}
