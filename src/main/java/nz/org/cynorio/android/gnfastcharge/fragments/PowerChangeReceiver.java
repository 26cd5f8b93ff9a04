/*
 * Forwards every broadcast that matches the fragment's filter (power connected, power disconnected
 * or the app's update action) to onPowerChanged, without reading the intent.
 */
package nz.org.cynorio.android.gnfastcharge.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PowerChangeReceiver extends BroadcastReceiver {
    final AnnotatedPowerTimesFragment fragment;

    PowerChangeReceiver(AnnotatedPowerTimesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.fragment.onPowerChanged();
    }
}
