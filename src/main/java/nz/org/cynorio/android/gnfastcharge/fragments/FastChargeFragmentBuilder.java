/*
 * Builds a FastChargeFragment typed as its BatteryStatusFragment base and hands it the builder's
 * collected arguments.
 */
package nz.org.cynorio.android.gnfastcharge.fragments;

import org.androidannotations.api.builder.FragmentBuilder;

public class FastChargeFragmentBuilder extends FragmentBuilder<FastChargeFragmentBuilder, BatteryStatusFragment> {

	@Override
	public BatteryStatusFragment build() {
		FastChargeFragment fragment_ = new FastChargeFragment();
		fragment_.setArguments(args);
		return fragment_;
	}
}
