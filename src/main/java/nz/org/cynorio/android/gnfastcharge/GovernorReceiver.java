/*
 * Turns a broadcast carrying a CPU node and a governor name into a call to applyCpuGovernor on the
 * IntentReceiver_ it was built with.
 */
package nz.org.cynorio.android.gnfastcharge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import nz.org.cynorio.android.gnfastcharge.util.CpuSysfsNode;

class GovernorReceiver extends BroadcastReceiver {
    final IntentReceiver_ receiver;
    GovernorReceiver(IntentReceiver_ receiver) {
        super();
        this.receiver = receiver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        //unpack the data from the intent
        Bundle data = (intent.getExtras() != null ? intent.getExtras() : new Bundle());

        //look up the governor settings in the received data
        CpuSysfsNode cpuTag = (CpuSysfsNode) data.getSerializable("cpuTag");
        // A missing extra, or no extras at all (the empty Bundle above), yields null for cpuTag
        // and governor, and that null is passed on unchanged.
        String governor = data.getString("governor");

        receiver.applyCpuGovernor(cpuTag, governor);
    }
}
