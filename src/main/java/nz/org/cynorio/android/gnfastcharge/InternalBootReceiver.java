/*
 * Turns every broadcast it receives into a call to onBootCompleted on the stored receiver; the
 * intent's action and extras are not read.
 */
package nz.org.cynorio.android.gnfastcharge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class InternalBootReceiver extends BroadcastReceiver {
    final IntentReceiver_ receiver;

    InternalBootReceiver(IntentReceiver_ receiver) {
        super();
        this.receiver = receiver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.receiver.onBootCompleted();
    }
}
