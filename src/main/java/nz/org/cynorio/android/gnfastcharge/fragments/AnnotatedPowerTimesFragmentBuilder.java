/*
 * Creates an AnnotatedPowerTimesFragment, returned as a PowerTimesFragment, and gives it the
 * argument bundle collected by the FragmentBuilder base class.
 */
package nz.org.cynorio.android.gnfastcharge.fragments;

import org.androidannotations.api.builder.FragmentBuilder;

public class AnnotatedPowerTimesFragmentBuilder extends FragmentBuilder<AnnotatedPowerTimesFragmentBuilder, PowerTimesFragment> {

    /**
     * Build the fragment based on builder params
     */
    public PowerTimesFragment build() {
        AnnotatedPowerTimesFragment fragment_ = new AnnotatedPowerTimesFragment();
        fragment_.setArguments(args);
        return fragment_;
    }
}
