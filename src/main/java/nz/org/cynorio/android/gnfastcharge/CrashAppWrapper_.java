/*
 * Extends CrashAppWrapper to record itself in its own static field before running the parent's
 * onCreate.
 */
package nz.org.cynorio.android.gnfastcharge;

public final class CrashAppWrapper_ extends CrashAppWrapper
{

    private static CrashAppWrapper instance_;

    public void onCreate() {
        instance_ = this;
        initFields();
        super.onCreate();
    }

    private void initFields() {
    }

}
