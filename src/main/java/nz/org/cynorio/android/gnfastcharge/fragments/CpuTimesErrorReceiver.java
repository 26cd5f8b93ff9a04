/*
 * Unpacks a CPU times error broadcast, with the same exitCode and result extras as the result
 * broadcast, and hands them to the fragment's clearGraph.
 */
package nz.org.cynorio.android.gnfastcharge.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

class CpuTimesErrorReceiver extends BroadcastReceiver {
    final CpuTimesFragment fragment;

    CpuTimesErrorReceiver(CpuTimesFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // If the intent has no extras, an empty bundle is used, so clearGraph then receives 0 and
        // a null list.
        Bundle b = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        int exitCode = b.getInt("exitCode");
        ArrayList<String> result = b.getStringArrayList("result");
        fragment.clearGraph(exitCode, result);
    }
}
