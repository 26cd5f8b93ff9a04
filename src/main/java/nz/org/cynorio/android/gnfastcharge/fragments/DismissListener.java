package nz.org.cynorio.android.gnfastcharge.fragments;

/**
 * Implemented by activities hosting the {@link SubmitKernelDialogFragment} that
 * want to be told when the dialog is closed.
 */
public interface DismissListener {
    /**
     * Called just before the dialog is dismissed, on close or after a successful submit.
     */
    public void onDismiss();
}
