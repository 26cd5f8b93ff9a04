/*
 * Builds a CpuTimesFragment typed as CpuPieFragment, carrying the argument bundle collected by the
 * base builder.
 */
package nz.org.cynorio.android.gnfastcharge.fragments;

public class CpuTimesFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<CpuTimesFragmentBuilder, CpuPieFragment> {
    @Override
    public CpuPieFragment build() {
        CpuPieFragment fragment = new CpuTimesFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
