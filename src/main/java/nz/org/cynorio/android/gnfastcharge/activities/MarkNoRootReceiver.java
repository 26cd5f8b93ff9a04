/*
 * Calls markNoRoot on the activity for every broadcast it receives, without reading the intent's
 * action or extras.
 */
package nz.org.cynorio.android.gnfastcharge.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MarkNoRootReceiver extends BroadcastReceiver {
    final GNFastChargeActivity_ mActivity;

    MarkNoRootReceiver(GNFastChargeActivity_ activity) {
        mActivity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        mActivity.markNoRoot();
    }

}
