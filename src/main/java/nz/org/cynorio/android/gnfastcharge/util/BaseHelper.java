package nz.org.cynorio.android.gnfastcharge.util;

import android.os.Build;

/**
 * Device facts shown on the device-info page and sent with a kernel submission.
 */
public abstract class BaseHelper
{
    /**
     * The ROM's build display name, as shown in the phone's "About" screen.
     */
    public String getRomVersion() {
        return Build.DISPLAY;
    }

    /**
     * The running kernel's release string (os.version, as in /proc/version).
     */
    public String getKernelVersion() {
        return System.getProperty("os.version");
    }
}
