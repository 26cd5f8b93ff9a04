/*
 * Hides the activity's progressBar on each broadcast, using INVISIBLE rather than GONE so the bar
 * keeps its layout space.
 */
package nz.org.cynorio.android.gnfastcharge.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class ProgressStopReceiver extends BroadcastReceiver {
    final GNFastChargeActivity_ activity;

    ProgressStopReceiver(GNFastChargeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.progressBar.setVisibility(View.INVISIBLE);
    }

}
