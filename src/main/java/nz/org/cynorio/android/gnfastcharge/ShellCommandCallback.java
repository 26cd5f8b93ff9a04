/*
 * Completion callback for one command batch. It settles the batch's output, broadcasts success
 * when the exit code is 0 or an error otherwise, and releases the waiting latch.
 */
package nz.org.cynorio.android.gnfastcharge;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import eu.chainfire.libsuperuser.Shell;

class ShellCommandCallback implements Shell.OnCommandResultListener {
    final IntentReceiver receiver;
    final CommandSet commandSet;
    final CountDownLatch latch;

    ShellCommandCallback(IntentReceiver receiver, CommandSet commandSet, CountDownLatch latch) {
        this.receiver = receiver;
        this.commandSet = commandSet;
        this.latch = latch;
    }

    @Override
    public void onCommandResult(int commandCode, int exitCode, List<String> output) {
        // Output is copied only when no lines were gathered yet, so lines already added by the
        // line listeners are not duplicated.
        if(output.size() > 0 && this.commandSet.result.size() == 0) {
            this.commandSet.addResults(output);
        }

        if(exitCode == 0) {
            this.commandSet.broadcastFinished(exitCode);
        } else {
            this.commandSet.broadcastError(exitCode);
        }

        // Counted down after the broadcast, so a thread waiting on the latch resumes only once the
        // outcome has been sent.
        this.latch.countDown();
    }
}
