package nz.org.cynorio.android.gnfastcharge.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ResumeReceiver extends BroadcastReceiver {
    final GNFastChargeActivity_ activity;

    ResumeReceiver(GNFastChargeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        new CheckStateRunnable(activity).run();
    }

}
