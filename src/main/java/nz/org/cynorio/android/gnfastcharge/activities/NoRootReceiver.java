/*
 * Receiver that ignores its intent and shows the activity's no-root page. The activity registers
 * it locally for NO_ROOT only between onResume and onPause.
 */
package nz.org.cynorio.android.gnfastcharge.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NoRootReceiver
    extends BroadcastReceiver
{

    final GNFastChargeActivity_ activity;

    NoRootReceiver(GNFastChargeActivity_ activity) {
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        activity.showNoRootPage();
    }
}
