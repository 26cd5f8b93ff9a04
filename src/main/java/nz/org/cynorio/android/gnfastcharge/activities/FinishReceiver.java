package nz.org.cynorio.android.gnfastcharge.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FinishReceiver extends BroadcastReceiver {
    final GNFastChargeActivity_ mActivity;

    FinishReceiver(GNFastChargeActivity_ activity) {
        mActivity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        mActivity.markNoRoot();
    }

}
