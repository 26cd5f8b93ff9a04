/*
 * Unpacks the kernel fast-charge support check from a local broadcast and passes its exit code and
 * output lines to onSupportChecked.
 */
package nz.org.cynorio.android.gnfastcharge.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

class KernelCheckReceiver extends BroadcastReceiver {

    final FastChargeFragment owner;

    KernelCheckReceiver(FastChargeFragment owner) {

        super();
        this.owner = owner;

    }
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle;
        // With no extras, the empty bundle gives exitCode 0 and result null, so
        // onSupportChecked(0, null) leaves the switch as it is.
        if (intent.getExtras() != null) {
            bundle = intent.getExtras();
        } else {
            bundle = new Bundle();
        }
        int exitCode = bundle.getInt("exitCode");
        ArrayList<String> result = bundle.getStringArrayList("result");
        owner.onSupportChecked(exitCode, result);
    }

}
