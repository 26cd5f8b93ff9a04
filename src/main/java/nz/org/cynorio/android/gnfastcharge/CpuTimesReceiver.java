/*
 * Ignores the intent and calls readCpuTimes on the receiver given at construction, once for each
 * broadcast received.
 */
package nz.org.cynorio.android.gnfastcharge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CpuTimesReceiver extends BroadcastReceiver {
    final IntentReceiver_ receiver;

    CpuTimesReceiver(IntentReceiver_ receiver) {
        super();
        this.receiver = receiver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.receiver.readCpuTimes();
    }
}
