/*
 * Creates an AnnotatedSettingsFragment, returned as a SettingsFragment, and attaches the argument
 * bundle gathered by the FragmentBuilder base class.
 */
package nz.org.cynorio.android.gnfastcharge.fragments;

import org.androidannotations.api.builder.FragmentBuilder;

public class AnnotatedSettingsFragmentBuilder extends FragmentBuilder<AnnotatedSettingsFragmentBuilder, SettingsFragment> {

    /**
     * Build the fragment based on builder params
     */
    public SettingsFragment build() {
        AnnotatedSettingsFragment fragment_ = new AnnotatedSettingsFragment();
        fragment_.setArguments(args);
        return fragment_;
    }
}
