/*
 * Holds one batch of shell commands, the output lines gathered while they run, and the broadcast
 * actions used to report the outcome. Output is appended through addResult or addResults. A finish
 * or error call then sends the commands, the collected lines and the exit code as a local
 * broadcast, but only when the matching action is set.
 */
package nz.org.cynorio.android.gnfastcharge;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

class CommandSet {
    final IntentReceiver receiver;

    public boolean finished;
    public Context context;
    public ArrayList<String> commands;
    public ArrayList<String> result;
    public String finishedIntent;
    public String errorIntent;

    /**
     * A null command list is replaced by an empty one, so the broadcasts and toString never see
     * null commands. The finished flag starts false.
     */
    public CommandSet(IntentReceiver receiver, Context context, ArrayList<String> commands, String finishedIntent, String errorIntent) {
        this.receiver = receiver;
        this.finished = false;
        this.context = context;
        if(commands == null) {
            commands = new ArrayList<>();
        }

        this.commands = commands;
        this.result = new ArrayList<>();
        this.finishedIntent = finishedIntent;
        this.errorIntent = errorIntent;
    }

    public void addResult(String line) {
        this.result.add(line);
    }

    public void addResults(List<String> lines) {
        this.result.addAll(lines);
    }

    /**
     * Skipped when finishedIntent is null or empty. LocalBroadcastManager keeps the broadcast
     * inside the app, with the extras "command", "result" and "exitCode".
     */
    public void broadcastFinished(int exitCode) {
        if(!TextUtils.isEmpty(this.finishedIntent)) {
            Intent intent = new Intent(this.finishedIntent);
            intent.putExtra("command", this.commands);
            intent.putExtra("result", this.result);
            intent.putExtra("exitCode", exitCode);
            LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
        }

    }

    /**
     * Sends the same payload as broadcastFinished, plus an EXTRA_IS_ERROR_INTENT flag set to true.
     * This lets a listener that registered one action for both outcomes tell them apart.
     */
    public void broadcastError(int exitCode) {
        if(!TextUtils.isEmpty(this.errorIntent)) {
            Intent intent = new Intent(this.errorIntent);
            intent.putExtra("command", this.commands);
            intent.putExtra("result", this.result);
            intent.putExtra("exitCode", exitCode);
            intent.putExtra("EXTRA_IS_ERROR_INTENT", true);
            LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
        }

    }

    @Override
    public String toString() {
        return "CommandSet{finishedIntent=" + this.finishedIntent + "commands=" + TextUtils.join(", ", this.commands) + ", result=" + TextUtils.join(", ", this.result) + "}";
    }

}
