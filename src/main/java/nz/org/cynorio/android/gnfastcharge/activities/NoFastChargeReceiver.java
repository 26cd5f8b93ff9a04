/*
 * Receiver that ignores the intent's extras and calls markNoFastCharge on the activity. The
 * activity keeps it registered for NO_FAST_CHARGE for its whole lifetime.
 */
package nz.org.cynorio.android.gnfastcharge.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NoFastChargeReceiver
    extends BroadcastReceiver
{

    final GNFastChargeActivity_ activity;

    NoFastChargeReceiver(GNFastChargeActivity_ activity) {
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        activity.markNoFastCharge();
    }
}
