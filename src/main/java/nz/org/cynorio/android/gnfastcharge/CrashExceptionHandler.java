/*
 * Uncaught-exception handler that ends the process quietly for two exception kinds and otherwise
 * defers to the handler it wraps.
 */
package nz.org.cynorio.android.gnfastcharge;

class CrashExceptionHandler implements Thread.UncaughtExceptionHandler {
    final CrashAppWrapper crashApp;
    final Thread.UncaughtExceptionHandler defaultHandler;

    CrashExceptionHandler(CrashAppWrapper crashApp, Thread.UncaughtExceptionHandler defaultHandler) {
        this.crashApp = crashApp;
        this.defaultHandler = defaultHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // The match runs on the throwable's text, which includes its class name and message, so a
        // message naming either class also matches. Without a wrapped handler, every case exits
        // with status 0.
        if (!throwable.toString().contains("java.util.concurrent.TimeoutException") && !throwable.toString().contains("java.lang.ArrayIndexOutOfBoundsException")) {
            if (this.defaultHandler != null) {
                this.defaultHandler.uncaughtException(thread, throwable);
            } else {
                System.exit(0);
            }
        } else {
            System.exit(0);
        }

    }
}
