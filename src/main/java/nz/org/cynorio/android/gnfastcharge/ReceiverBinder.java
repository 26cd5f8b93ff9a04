/*
 * Binder handed to local clients that exposes the IntentReceiver it was built with through
 * getReceiver.
 */
package nz.org.cynorio.android.gnfastcharge;

import android.os.Binder;

public class ReceiverBinder extends Binder {

    final IntentReceiver receiver;

    public ReceiverBinder(IntentReceiver receiver) {
        this.receiver = receiver;
    }

    public IntentReceiver getReceiver() {
        return this.receiver;
    }
}
