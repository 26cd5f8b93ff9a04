/*
 * Redraws the battery details on each app-defined update broadcast by calling refreshDisplay,
 * which does nothing once the fragment is detached.
 */
package nz.org.cynorio.android.gnfastcharge.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class UpdateReceiver extends BroadcastReceiver {

    final FastChargeFragment owner;

    UpdateReceiver(FastChargeFragment owner)
    {
        super();
        this.owner = owner;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        owner.refreshDisplay();
    }
}
