package nz.org.cynorio.android.gnfastcharge;

import org.androidannotations.api.c_2;

class SuperSuCheckTask extends c_2 {
    final IntentReceiver_ receiver;

    SuperSuCheckTask(IntentReceiver_ receiver, String id, int delay, String serial) {
        super(id, delay, serial);
        this.receiver = receiver;
    }

    @Override
    public void a() {
        try {
            this.receiver.checkSuperSU();
        } catch (Throwable e) {
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            handler.uncaughtException(Thread.currentThread(), e);
        }

    }
}
