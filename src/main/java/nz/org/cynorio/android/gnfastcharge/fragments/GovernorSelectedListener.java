/*
 * Forwards spinner selection to onGovernorSelected: a selection passes true with the adapter item,
 * and an empty selection passes false with null.
 */
package nz.org.cynorio.android.gnfastcharge.fragments;

import android.view.View;
import android.widget.AdapterView;

class GovernorSelectedListener implements AdapterView.OnItemSelectedListener {

    final CpuSettingsFragment owner;

    GovernorSelectedListener(CpuSettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        owner.onGovernorSelected(false,
                null);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view,
                               int position, long id) {
        // The adapter's items must be Strings, or this cast throws ClassCastException.
        owner.onGovernorSelected(true,
                (String) parent.getAdapter().getItem(position));
    }
}
