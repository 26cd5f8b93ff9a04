/*
 * Tracks the bound service. On connect it casts the binder to ReceiverBinder, stores the receiver
 * it returns on the activity and sets serviceBound. On disconnect only serviceBound is cleared, so
 * intentReceiver keeps its last value.
 */
package nz.org.cynorio.android.gnfastcharge.activities;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import nz.org.cynorio.android.gnfastcharge.ReceiverBinder;

class ReceiverServiceConnection
    implements ServiceConnection
{

    final GNFastChargeActivity activity;

    ReceiverServiceConnection(GNFastChargeActivity activity) {
        this.activity = activity;
    }

    public void onServiceConnected(ComponentName componentname, IBinder ibinder) {
        ReceiverBinder binder = (ReceiverBinder) ibinder;
        activity.intentReceiver = binder.getReceiver();
        activity.serviceBound = true;
    }

    public void onServiceDisconnected(ComponentName componentname) {
        activity.serviceBound = false;
    }
}
