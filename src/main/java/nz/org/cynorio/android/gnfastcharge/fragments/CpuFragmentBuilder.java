package nz.org.cynorio.android.gnfastcharge.fragments;

import org.androidannotations.api.builder.FragmentBuilder;

public class CpuFragmentBuilder extends FragmentBuilder<CpuFragmentBuilder, CpuSettingsFragment> {

	@Override
	public CpuSettingsFragment build() {
		// Callers receive the annotated CpuFragment, with its views bound, carrying the builder's
		// arguments.
		CpuSettingsFragment fragment_ = new CpuFragment();
		fragment_.setArguments(args);
		return fragment_;
	}
}
