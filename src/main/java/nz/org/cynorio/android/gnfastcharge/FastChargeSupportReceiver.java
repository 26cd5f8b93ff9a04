/*
 * Takes the exit code and output lines from a broadcast and passes them to
 * onFastChargeSupportChecked on the stored receiver.
 */
package nz.org.cynorio.android.gnfastcharge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

class FastChargeSupportReceiver extends BroadcastReceiver {
    final IntentReceiver_ receiver;

    FastChargeSupportReceiver(IntentReceiver_ receiver) {
        super();
        this.receiver = receiver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Missing extras are replaced by an empty bundle, which yields exitCode 0 and a null
        // result instead of a failed lookup.
        Bundle arguments_ = intent.getExtras() != null?intent.getExtras():new Bundle();

        int exitCode = arguments_.getInt("exitCode");
        ArrayList<String> result = arguments_.getStringArrayList("result");
        this.receiver.onFastChargeSupportChecked(exitCode, result);
    }
}
