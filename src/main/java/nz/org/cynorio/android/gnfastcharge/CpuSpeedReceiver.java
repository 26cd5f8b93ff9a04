/*
 * Unpacks a CPU node and a target speed from broadcast extras and passes them to the receiver's
 * applyCpuSpeed.
 */
package nz.org.cynorio.android.gnfastcharge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import nz.org.cynorio.android.gnfastcharge.util.CpuSysfsNode;

class CpuSpeedReceiver extends BroadcastReceiver {
    final IntentReceiver_ receiver;

    CpuSpeedReceiver(IntentReceiver_ receiver) {
        super();
        this.receiver = receiver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // An empty bundle stands in when there are no extras, giving a null node and a speed of 0.
        Bundle arguments_ = intent.getExtras() != null?intent.getExtras():new Bundle();

        // The "cpuTag" extra must hold a CpuSysfsNode; any other serializable type fails this
        // cast.
        CpuSysfsNode cpuNode = (CpuSysfsNode)arguments_.getSerializable("cpuTag");
        int speed = arguments_.getInt("speed");
        this.receiver.applyCpuSpeed(cpuNode, speed);
    }
}
