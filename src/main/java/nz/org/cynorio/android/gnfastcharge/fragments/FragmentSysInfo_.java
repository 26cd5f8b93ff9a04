/*
 * Concrete DeviceInfoFragment that supplies its views and data. During onCreate, init_ registers
 * for view callbacks under a swapped notifier and sets deviceInfo. Once the view is created,
 * onViewChanged binds three text views and calls populate, so populate always runs after binding.
 * rootView holds the layout between onCreateView and onDestroyView, and findViewById answers from
 * it.
 */
package nz.org.cynorio.android.gnfastcharge.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import nz.org.cynorio.android.gnfastcharge.R;
import nz.org.cynorio.android.gnfastcharge.util.ContextHelper;

public final class FragmentSysInfo_ extends DeviceInfoFragment
        implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listener registered in init_ must land on this fragment's notifier, so init_ stays
        // between the swap and the restore.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Fragment's own onCreateView returns null unless overridden, so the sys info layout is
        // normally inflated here.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_sys_info, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set before super.onCreate, so deviceInfo exists before any view is bound.
        deviceInfo = ContextHelper.getInstance(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        romText = (TextView) hasViews.findViewById(R.id.textViewROM);
        deviceText = (TextView) hasViews.findViewById(R.id.textViewDevice);
        kernelText = (TextView) hasViews.findViewById(R.id.textViewKernel);
        // Called only after all three text views are assigned.
        populate();
    }
}
