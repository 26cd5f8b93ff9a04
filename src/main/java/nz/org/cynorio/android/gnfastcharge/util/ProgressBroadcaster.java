package nz.org.cynorio.android.gnfastcharge.util;

import android.content.Context;
import android.content.Intent;

public class ProgressBroadcaster
{
    private static int progressCount = 0;

    public static void sendUpdate(Context aContext)
    {
        aContext.sendBroadcast(new Intent("nz.org.cynorio.android.gnfastcharge.UPDATE"));
    }

    /**
     * Increments the busy counter.
     * When the counter becomes one it broadcasts the progress start intent.
     * @param aContext the context used to broadcast; ignored when null
     */
    public static synchronized void startProgress(Context aContext)
    {
        if (aContext != null)
        {
            progressCount ++;
            if (progressCount == 1)
            {
                aContext.sendBroadcast(new Intent("nz.org.cynorio.android.gnfastcharge.PROGRESS_START"));
            }
        }
    }

    /**
     * Decrements the busy counter.
     * When the counter is zero it broadcasts the progress stop intent.
     * @param aContext the context used to broadcast; ignored when null
     */
    public static synchronized void stopProgress(Context aContext)
    {
        if (aContext != null)
        {
            if (progressCount > 0) progressCount --;
            if (progressCount == 0)
            {
                aContext.sendBroadcast(new Intent("nz.org.cynorio.android.gnfastcharge.PROGRESS_STOP"));
            }
        }
    }
}
