/*
 * Forwards fast-charge status broadcasts to the CPU times fragment's handleIntent, which ignores
 * them when no activity is attached.
 */
package nz.org.cynorio.android.gnfastcharge.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CpuTimesFastChargeReceiver extends BroadcastReceiver {

    final CpuTimesFragment fragment;

    CpuTimesFastChargeReceiver(CpuTimesFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.handleIntent(intent);
    }

}
