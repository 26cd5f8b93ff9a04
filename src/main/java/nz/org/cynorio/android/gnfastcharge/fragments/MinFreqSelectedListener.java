/*
 * Reports min-frequency spinner changes to CpuFragment's onMinFreqSelected as a flag saying
 * whether an item is selected, plus its position.
 */
package nz.org.cynorio.android.gnfastcharge.fragments;

import android.view.View;
import android.widget.AdapterView;

class MinFreqSelectedListener implements
        AdapterView.OnItemSelectedListener {
    final CpuFragment fragment;

    MinFreqSelectedListener(CpuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // false with -1 marks no selection, since no real spinner position is negative.
        fragment.onMinFreqSelected(false, -1);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view,
                               int pos, long id) {
        fragment.onMinFreqSelected(true, pos);
    }
}
