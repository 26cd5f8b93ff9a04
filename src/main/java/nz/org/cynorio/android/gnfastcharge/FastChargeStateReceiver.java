package nz.org.cynorio.android.gnfastcharge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Hands a broadcast's exit code and output lines to the IntentReceiver_ it was built with.
 */
class FastChargeStateReceiver extends BroadcastReceiver {
    final IntentReceiver_ receiver;
    FastChargeStateReceiver(IntentReceiver_ receiver) {
        super();
        this.receiver = receiver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        //unpack the data from the intent
        Bundle data = (intent.getExtras() != null ? intent.getExtras() : new Bundle());

        //look up the exit code in the received data
        int exitCode = data.getInt("exitCode");

        //look up the result in the received data
        ArrayList<String> result = data.getStringArrayList("result");

        // With no extras, exitCode arrives as getInt's default 0 and result as null.
        receiver.onFastChargeStateResult(exitCode, result);
    }
}
