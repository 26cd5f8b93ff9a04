/*
 * build creates a KernelSubmitDialogFragment and hands it the bundle collected by the builder,
 * typed as the SubmitKernelDialogFragment base.
 */
package nz.org.cynorio.android.gnfastcharge.fragments;

import org.androidannotations.api.builder.FragmentBuilder;

public class KernelSubmitDialogBuilder extends FragmentBuilder<KernelSubmitDialogBuilder, SubmitKernelDialogFragment> {

    @Override()
    public SubmitKernelDialogFragment build() {
        KernelSubmitDialogFragment fragment_ = new KernelSubmitDialogFragment();
        fragment_.setArguments(args);
        return fragment_;
    }
}
