/*
 * Calls showNoFastChargePage on the activity for every broadcast it receives, without reading the
 * intent's action or extras.
 */
package nz.org.cynorio.android.gnfastcharge.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NoFastChargeLocalReceiver extends BroadcastReceiver {
    final GNFastChargeActivity_ mActivity;

    NoFastChargeLocalReceiver(GNFastChargeActivity_ activity) {
        mActivity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        mActivity.showNoFastChargePage();
    }

}
