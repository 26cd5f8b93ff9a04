/*
 * Line listener that appends each line of a running command's error stream to its CommandSet's
 * results. It shares that list with the stdout listener, so the lines interleave in arrival order.
 */
package nz.org.cynorio.android.gnfastcharge;

import eu.chainfire.libsuperuser.Shell;

class ShellStderrCallback implements Shell.OnCommandLineListener {
    final IntentReceiver receiver;

    final CommandSet commandSet;

    ShellStderrCallback(IntentReceiver receiver, CommandSet commandSet) {
        this.receiver = receiver;
        this.commandSet = commandSet;
    }

    @Override
    public void onCommandResult(int commandCode, int exitCode) {
    }

    @Override
    public void onLine(String line) {
        this.commandSet.addResult(line);
    }
}
