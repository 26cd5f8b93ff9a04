/*
 * Forwards fast-charge status broadcasts to CpuFragment's handleErrorIntent, which drops them when
 * the fragment has no activity.
 */
package nz.org.cynorio.android.gnfastcharge.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FastChargeStatusReceiver extends BroadcastReceiver {

    final CpuFragment fragment;

    FastChargeStatusReceiver(CpuFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.handleErrorIntent(intent);
    }

}
