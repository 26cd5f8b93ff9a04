/*
 * Dialog that lets the user submit a kernel name and download URL together with the device's
 * brand, model, Android version, ROM and kernel. show either reuses the dialog already under its
 * tag or builds and shows a new one. populateFields fills the read-only details, and submit checks
 * the two inputs before postKernel sends them through a Retrofit service. setLoading disables the
 * inputs while a request is in flight. Closing goes through finishAndNotify, which tells the host
 * activity only if it implements DismissListener.
 */
package nz.org.cynorio.android.gnfastcharge.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.net.MalformedURLException;
import java.net.URL;

import nz.org.cynorio.android.gnfastcharge.AppPrefs;
import nz.org.cynorio.android.gnfastcharge.R;
import nz.org.cynorio.android.gnfastcharge.gson.FastChargeKernelsApp;
import nz.org.cynorio.android.gnfastcharge.gson.GsonKernelSubmission;
import nz.org.cynorio.android.gnfastcharge.gson.Special;
import nz.org.cynorio.android.gnfastcharge.util.BaseHelper;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SubmitKernelDialogFragment extends DialogFragment {
    /**
     * Static, so it is shared by all instances and holds whichever dialog show last found or
     * created.
     */
    protected static DialogFragment dialog;

    TextView modelText;

    TextView brandText;

    TextView androidVersionText;

    TextView kernelText;

    TextView romText;

    EditText nameInput;

    EditText urlInput;

    ProgressBar progressBar;

    Button cancelButton;

    Button submitButton;

    LinearLayout bottomLayout;

    BaseHelper deviceInfo;

    AppPrefs settings;

    boolean isLargeLayout;

    /**
     * Stays null unless the host activity implements DismissListener; see onAttach.
     */
    private DismissListener listener = null;

    /**
     * Looking up the tag first means a second call while the dialog is open reuses it instead of
     * stacking another one. A reused fragment is not shown again.
     */
    public static void show(FragmentActivity activity) {
        DialogFragment df = null;

        Fragment frag = activity.getSupportFragmentManager()
                .findFragmentByTag("fragment_dialog_submitkernel");

        if (frag != null) {
            df = (DialogFragment) frag;
        } else {

            df = KernelSubmitDialogFragment.builder()
                    .build();

            df.show(activity.getSupportFragmentManager(), "fragment_dialog_submitkernel");
        }

        SubmitKernelDialogFragment.dialog = df;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setTitle(R.string.submit_kernel);

        return dialog;
    }

    /**
     * Needs every view field and deviceInfo to be set. setLoading(false) hides the progress bar
     * and enables the inputs.
     */
    void populateFields() {
        setLoading(false);

        this.androidVersionText.setText(Build.VERSION.RELEASE);
        this.brandText.setText(Build.BRAND);
        this.modelText.setText(Build.MODEL);
        this.romText.setText(this.deviceInfo.getRomVersion());
        this.kernelText.setText(deviceInfo.getKernelVersion());

        // The field is prefilled with the scheme, and submit rejects it if left unchanged.
        this.urlInput.setText("http://");

        // On layouts that are not large, the button bar is pinned to the bottom of the parent.
        if (!isLargeLayout) {
            // The cast requires bottomLayout's parent to be a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)this.bottomLayout.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.BELOW, View.NO_ID);
            this.bottomLayout.setLayoutParams(params);
        }
    }

    void onCloseClick() {
        this.finishAndNotify();
    }

    void submit() {

        // Input is trimmed, so "  my kernel  " is sent as "my kernel" and a name of only spaces
        // counts as empty.
        String name = this.nameInput.getText().toString().trim();

        // Each failed check puts an error on its field and returns before anything is sent.
        if (TextUtils.isEmpty(name)) {
            this.nameInput.setError(getString(R.string.error_kernel_name));
            return;
        }

        String url = this.urlInput.getText().toString().trim();

        if (TextUtils.isEmpty(url)) {
            this.urlInput.setError(getString(R.string.error_kernel_url));
            return;
        }

        if (url.equalsIgnoreCase("http://")) {
            this.urlInput.setError(getString(R.string.error_kernel_url));
            return;
        }

        try {
            new URL(url);
        } catch (MalformedURLException e) {
            // The parser's own message becomes the field's error text.
            this.urlInput.setError(e.getMessage());
            return;
        }

        // Inputs and buttons are disabled before the request starts, so it cannot be submitted
        // twice.
        setLoading(true);
        postKernel(getActivity(), name, url);
    }

    void setLoading(boolean isLoading) {
        this.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        this.nameInput.setEnabled(!isLoading);
        this.urlInput.setEnabled(!isLoading);
        this.submitButton.setEnabled(!isLoading);
        this.cancelButton.setEnabled(!isLoading);
    }

    void postKernel(final Context context, String name, String url) {
        try {
            GsonKernelSubmission submission = new GsonKernelSubmission();
            submission.KernelName = name;
            submission.URL = url;
            // Device details are taken from the displayed text views, so what the dialog shows is
            // what is sent.
            submission.Brand = this.brandText.getText().toString();
            submission.Model = this.modelText.getText().toString();
            submission.Kernel = this.kernelText.getText().toString();
            submission.Rom = this.romText.getText().toString();
            submission.key = Special.special;
            submission.AndroidVersion = this.androidVersionText.getText().toString();

            RestAdapter adapter = new RestAdapter.Builder()
                    .setEndpoint(System.getProperty("gnfastcharge.submitUrl", "https://submissions.example/"))
                    .build();

            FastChargeKernelsApp service = adapter.create(FastChargeKernelsApp.class);

            try {
                // The outcome of the request is handled by SubmitKernelCallback, which receives
                // this fragment and the context.
                service.postSubmitKernel(submission, new SubmitKernelCallback(this, context));
            } catch (Exception ex) {
                // An exception thrown while starting the call is shown as a toast, and the inputs
                // are enabled again.
                showError(context, ex.getMessage());
                setLoading(false);
            }
        } catch (RuntimeException e) {
            // Any other runtime failure while building the request enables the inputs again before
            // it is rethrown.
            setLoading(false);
            throw e;
        }
    }

    void finishAndNotify() {
        // The host is told before the dialog is dismissed.
        if (listener != null) {
            this.listener.onDismiss();
        }

        // Unlike dismiss, this does not throw if the activity has already saved its state.
        this.dismissAllowingStateLoss();
    }

    void showError(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    //region DialogFragment override
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // A host that does not implement DismissListener makes the cast throw, and listener
            // stays null.
            this.listener = (DismissListener)activity;
        } catch (ClassCastException ex) {
            // the host activity does not need to listen for dismissal
        }
    }
    //endregion
}
