/*
 * Hosts the kernel submission dialog. showSubmitFragment builds a KernelSubmitDialogFragment,
 * titles the action bar submit_kernel and puts the fragment into android.R.id.content with an open
 * transition. When the fragment reports dismissal through DismissListener, the activity finishes.
 */
package nz.org.cynorio.android.gnfastcharge.activities;

import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;

import nz.org.cynorio.android.gnfastcharge.R;
import nz.org.cynorio.android.gnfastcharge.fragments.DismissListener;
import nz.org.cynorio.android.gnfastcharge.fragments.KernelSubmitDialogFragment;
import nz.org.cynorio.android.gnfastcharge.fragments.SubmitKernelDialogFragment;

public class ActivitySubmitKernel extends ActionBarActivity implements DismissListener {

    /**
     * Holds the fragment most recently shown; each showSubmitFragment call replaces it.
     */
    SubmitKernelDialogFragment fragment;

    public void showSubmitFragment() {
        fragment = KernelSubmitDialogFragment.builder().build();
        getSupportActionBar().setTitle(R.string.submit_kernel);
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        trans.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        trans.replace(android.R.id.content, fragment).commit();
    }

    @Override
    public void onDismiss() {
        // Finishing here means that dismissing the dialog also closes this activity.
        finish();
    }
}
