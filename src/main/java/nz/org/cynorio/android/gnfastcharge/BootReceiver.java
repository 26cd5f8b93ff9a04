package nz.org.cynorio.android.gnfastcharge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Starts IntentReceiver_ with its internal boot action once the phone has booted, so the startup
 * fast-charge state and CPU settings are restored after the first state read.
 */
public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        IntentReceiver_.builder(context)
                .action("nz.org.cynorio.android.gnfastchargeINTENT_INTERNAL_BOOT_COMPLETED").start();
    }
}
