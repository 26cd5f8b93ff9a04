/*
 * Background task that runs the receiver's command loop. The id, delay and serial are passed to
 * the executor's task base class.
 */
package nz.org.cynorio.android.gnfastcharge;

import org.androidannotations.api.BackgroundExecutor;

class CommandQueueTask extends BackgroundExecutor.Task {
    final IntentReceiver_ receiver;

    CommandQueueTask(IntentReceiver_ receiver, String id, int delay, String serial) {
        super(id, delay, serial);
        this.receiver = receiver;
    }

    @Override
    public void execute() {
        try {
            IntentReceiver_.runSuperCommandLoop(this.receiver);
        } catch (Throwable e) {
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            handler.uncaughtException(Thread.currentThread(), e);
        }

    }
}
