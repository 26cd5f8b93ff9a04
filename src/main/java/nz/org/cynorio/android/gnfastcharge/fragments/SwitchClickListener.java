/*
 * Sends each tap on the switch icon to toggleFastCharge, which ignores it while the switch is
 * disabled.
 */
package nz.org.cynorio.android.gnfastcharge.fragments;

import android.view.View;

class SwitchClickListener implements View.OnClickListener {

    final FastChargeFragment owner;

    SwitchClickListener(FastChargeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.toggleFastCharge();
    }

}
