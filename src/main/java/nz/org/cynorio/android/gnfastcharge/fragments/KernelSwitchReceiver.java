/*
 * Unpacks the kernel fast-charge state result from a local broadcast and passes its exit code and
 * output lines to onSwitchStatusResult.
 */
package nz.org.cynorio.android.gnfastcharge.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

class KernelSwitchReceiver extends BroadcastReceiver {

    final FastChargeFragment owner;

    KernelSwitchReceiver(FastChargeFragment owner)
    {
        super();
        this.owner = owner;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle;
        // With no extras, onSwitchStatusResult(0, null) is called; the base method then fails on
        // the null list, disables the switch and logs an error.
        if (intent.getExtras() != null) {
            bundle = intent.getExtras();
        } else {
            bundle = new Bundle();
        }
        int exitCode = bundle.getInt("exitCode");
        ArrayList<String> result = bundle.getStringArrayList("result");
        owner.onSwitchStatusResult(exitCode, result);
    }

}
