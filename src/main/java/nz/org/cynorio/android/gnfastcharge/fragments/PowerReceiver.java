/*
 * Reacts to each broadcast it gets, here power connected or disconnected, by calling
 * onPowerStateChanged, which re-requests the kernel state when supported.
 */
package nz.org.cynorio.android.gnfastcharge.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PowerReceiver extends BroadcastReceiver {

    final FastChargeFragment owner;

    PowerReceiver(FastChargeFragment owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.onPowerStateChanged();
    }

}
