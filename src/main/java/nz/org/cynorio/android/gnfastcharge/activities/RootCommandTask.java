/*
 * BackgroundExecutor task that runs superRunRootCommand with its stored argument; the id, delay
 * and tag go to the base Task.
 */
package nz.org.cynorio.android.gnfastcharge.activities;

import org.androidannotations.api.BackgroundExecutor;

class RootCommandTask extends BackgroundExecutor.Task {
    final GNFastChargeActivity_ activity;
    final String argument;

    RootCommandTask(GNFastChargeActivity_ activity, String task_id, int delay, String tag, String argument) {
        super(task_id, delay, tag);
        this.activity = activity;
        this.argument = argument;
    }

    @Override
    public void execute() {
        // Any Throwable goes to the default uncaught-exception handler with the current thread,
        // instead of escaping execute.
        try {
            activity.superRunRootCommand(this.argument);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

}
