package nz.org.cynorio.android.gnfastcharge.fragments;

import org.androidannotations.api.builder.FragmentBuilder;

public class KernelFragmentBuilder extends FragmentBuilder<KernelFragmentBuilder, KernelFragment> {

	@Override
	public KernelFragment build() {
		// KernelFragment callers receive a CpuSettingsFragment that carries the builder's
		// arguments.
		CpuSettingsFragment fragment_ = new CpuSettingsFragment();
		fragment_.setArguments(args);
		return fragment_;
	}
}
