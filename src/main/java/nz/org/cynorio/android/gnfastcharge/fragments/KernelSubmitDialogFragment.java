/*
 * Binds SubmitKernelDialogFragment to its layout and views through AndroidAnnotations. onCreate
 * sets the preferences, the layout-size flag and the device info, and registers for view notices.
 * onCreateView supplies the root view. onViewCreated fires onViewChanged, which finds each view,
 * wires submit and cancel, and then fills the fields. finishAndNotify, setLoading and showError
 * post the base versions to the main looper, so any thread can call them.
 */
package nz.org.cynorio.android.gnfastcharge.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import nz.org.cynorio.android.gnfastcharge.AppPrefs;
import nz.org.cynorio.android.gnfastcharge.util.ContextHelper;

public final class KernelSubmitDialogFragment extends SubmitKernelDialogFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is swapped in while initComponents registers, so the listener
        // lands on viewNotifier; afterwards the previous notifier is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Fields are set before the base onCreate runs, so base code can already use settings and
        // deviceInfo.
        initComponents(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    private View rootView;

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, which is why onViewChanged
        // checks the buttons for null.
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the base class takes priority; the layout is inflated only when the base
        // returns null, and unattached, as onCreateView requires.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(nz.org.cynorio.android.gnfastcharge.R.layout.dialog_kernel_submit, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Dropping the root makes later findViewById calls return null, not views from a destroyed
        // hierarchy.
        rootView = null;
        super.onDestroyView();
    }
    private void initComponents(Bundle savedInstanceState) {
        settings = new AppPrefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        isLargeLayout = getActivity().getResources().getBoolean(nz.org.cynorio.android.gnfastcharge.R.bool.large_layout);
        deviceInfo = ContextHelper.getInstance(getActivity());
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notified after the base setup, so every field is bound only once the view exists.
        viewNotifier.notifyViewChanged(this);
    }

    /**
     * Each call returns a new builder with its own argument bundle.
     */
    public static KernelSubmitDialogBuilder builder() {
        return new KernelSubmitDialogBuilder();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.bottomLayout = ((LinearLayout) finder.findViewById(nz.org.cynorio.android.gnfastcharge.R.id.buttonPanel));
        this.nameInput = ((EditText) finder.findViewById(nz.org.cynorio.android.gnfastcharge.R.id.editTextKernelName));
        this.modelText = ((TextView) finder.findViewById(nz.org.cynorio.android.gnfastcharge.R.id.textViewModel));
        this.androidVersionText = ((TextView) finder.findViewById(nz.org.cynorio.android.gnfastcharge.R.id.textViewAndroidVersion));
        this.progressBar = ((ProgressBar) finder.findViewById(nz.org.cynorio.android.gnfastcharge.R.id.progressBar));
        this.romText = ((TextView) finder.findViewById(nz.org.cynorio.android.gnfastcharge.R.id.textViewROM));
        this.kernelText = ((TextView) finder.findViewById(nz.org.cynorio.android.gnfastcharge.R.id.textViewKernel));
        this.cancelButton = ((Button) finder.findViewById(nz.org.cynorio.android.gnfastcharge.R.id.cancel_button));
        this.brandText = ((TextView) finder.findViewById(nz.org.cynorio.android.gnfastcharge.R.id.textViewBrand));
        this.submitButton = ((Button) finder.findViewById(nz.org.cynorio.android.gnfastcharge.R.id.ok_button));
        this.urlInput = ((EditText) finder.findViewById(nz.org.cynorio.android.gnfastcharge.R.id.editTextURL));
        if (this.submitButton != null) {
            this.submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    KernelSubmitDialogFragment.this.submit();
                }
            });
        }
        if (this.cancelButton != null) {
            this.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    KernelSubmitDialogFragment.this.onCloseClick();
                }
            });
        }
        // Runs last, after every view field has been assigned.
        this.populateFields();
    }

    // Runs the base implementations on the main thread.
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void finishAndNotify() {
        // Always posted, even from the main thread, so the base call runs later and in posting
        // order.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                KernelSubmitDialogFragment.super.finishAndNotify();
            }
        });
    }

    @Override
    public void setLoading(final boolean isLoading) {
        // isLoading is final so the posted Runnable can capture it.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                KernelSubmitDialogFragment.super.setLoading(isLoading);
            }
        });
    }

    @Override
    public void showError(final Context context, final String text) {
        // The context and text are captured as they were at call time and used when the main
        // looper runs the post.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                KernelSubmitDialogFragment.super.showError(context, text);
            }
        });
    }
}
