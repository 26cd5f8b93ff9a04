/*
 * Background task that runs the receiver's root-access check. Any throwable is handed to the
 * default uncaught-exception handler on the executing thread, and the id, delay and serial are
 * passed to the executor's task base class.
 */
package nz.org.cynorio.android.gnfastcharge;

import org.androidannotations.api.BackgroundExecutor;

class SuperSuCheckTask extends BackgroundExecutor.Task {
    final IntentReceiver_ receiver;

    SuperSuCheckTask(IntentReceiver_ receiver, String id, int delay, String serial) {
        super(id, delay, serial);
        this.receiver = receiver;
    }

    @Override
    public void execute() {
        try {
            IntentReceiver_.runSuperCheckRootAccess(this.receiver);
        } catch (Throwable e) {
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            handler.uncaughtException(Thread.currentThread(), e);
        }

    }
}
