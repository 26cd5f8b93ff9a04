/*
 * Each broadcast received becomes a call to requestCpuPossible on the receiver given at
 * construction; the intent is not read.
 */
package nz.org.cynorio.android.gnfastcharge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CpuInfoReceiver extends BroadcastReceiver {
    final IntentReceiver_ receiver;

    CpuInfoReceiver(IntentReceiver_ receiver) {
        super();
        this.receiver = receiver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.receiver.requestCpuPossible();
    }
}
