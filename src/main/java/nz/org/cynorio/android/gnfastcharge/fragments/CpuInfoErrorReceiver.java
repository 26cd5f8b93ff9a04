/*
 * Forwards CPU set error broadcasts to the fragment's handleReset, passing the whole intent on
 * without reading any extras.
 */
package nz.org.cynorio.android.gnfastcharge.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CpuInfoErrorReceiver extends BroadcastReceiver {
    final CpuFragment fragment;

    CpuInfoErrorReceiver(CpuFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.handleReset(intent);
    }
}
