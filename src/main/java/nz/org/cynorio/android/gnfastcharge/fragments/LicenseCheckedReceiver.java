/*
 * Reacts to any license-check broadcast by calling the fragment's refreshState, without reading
 * the intent.
 */
package nz.org.cynorio.android.gnfastcharge.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LicenseCheckedReceiver extends BroadcastReceiver {

    final CpuFragment fragment;

    LicenseCheckedReceiver(CpuFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.refreshState();
    }

}
