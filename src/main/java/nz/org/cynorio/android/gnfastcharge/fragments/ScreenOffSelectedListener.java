/*
 * Forwards spinner selection to onScreenOffSelected as a position: a selection passes true with
 * its index, and an empty selection passes false with -1.
 */
package nz.org.cynorio.android.gnfastcharge.fragments;

import android.view.View;
import android.widget.AdapterView;

class ScreenOffSelectedListener implements AdapterView.OnItemSelectedListener {

    final CpuSettingsFragment owner;

    ScreenOffSelectedListener(CpuSettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        owner.onScreenOffSelected(
                false,
                -1);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view,
                               int position, long id) {
        owner.onScreenOffSelected(
                true,
                position);
    }

}
