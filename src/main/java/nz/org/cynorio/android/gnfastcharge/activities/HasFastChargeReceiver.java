/*
 * Hands the whole received intent to the activity's handleErrorIntent, so the activity reads
 * whatever action and extras the broadcast carries.
 */
package nz.org.cynorio.android.gnfastcharge.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HasFastChargeReceiver extends BroadcastReceiver {
    final GNFastChargeActivity_ mActivity;

    HasFastChargeReceiver(GNFastChargeActivity_ activity) {
        mActivity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        mActivity.handleErrorIntent(intent);
    }

}
