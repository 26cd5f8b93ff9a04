/*
 * Turns a broadcast into a queued command batch. It reads the command list and the finish and
 * error action names from the extras, then hands them to the receiver's enqueueCommand.
 */
package nz.org.cynorio.android.gnfastcharge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

class CommandSetReceiver extends BroadcastReceiver {
    final IntentReceiver_ receiver;

    CommandSetReceiver(IntentReceiver_ receiver) {
        super();
        this.receiver = receiver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no extras an empty bundle is used, so each missing value arrives as null instead of
        // throwing.
        Bundle arguments_ = intent.getExtras() != null?intent.getExtras():new Bundle();

        ArrayList<String> commands = arguments_.getStringArrayList("commands");
        String finishedIntent = arguments_.getString("intentFinished");
        String errorIntent = arguments_.getString("intentError");
        this.receiver.enqueueCommand(commands, finishedIntent, errorIntent);
    }
}
