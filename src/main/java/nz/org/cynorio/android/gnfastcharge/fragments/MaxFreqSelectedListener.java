/*
 * Forwards spinner selection to onMaxFreqSelected as a position: a selection passes true with its
 * index, and an empty selection passes false with -1.
 */
package nz.org.cynorio.android.gnfastcharge.fragments;

import android.view.View;
import android.widget.AdapterView;

class MaxFreqSelectedListener implements AdapterView.OnItemSelectedListener {

    final CpuSettingsFragment owner;

    MaxFreqSelectedListener(CpuSettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        owner.onMaxFreqSelected(false,
                -1);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view,
                               int position, long id) {
        owner.onMaxFreqSelected(true,
                position);
    }
}
