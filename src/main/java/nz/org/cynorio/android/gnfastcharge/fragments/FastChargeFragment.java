/*
 * Concrete subclass that wires up BatteryStatusFragment. During onCreate, initFields sets
 * preferences, colours, the icon factory, the renderer and the intent filters. After the view is
 * created, onViewChanged binds the views and calls setupViews. Power and update broadcasts come
 * through the activity, and kernel-state results come through LocalBroadcastManager, all between
 * onResume and onPause. The kernel-check result is registered from onStart to onStop. Every base
 * override checks getActivity() before delegating, so a call that arrives after detach does
 * nothing; several also assert they are on the UI thread.
 */
package nz.org.cynorio.android.gnfastcharge.fragments;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.ArrayList;

import nz.org.cynorio.android.gnfastcharge.AppPrefs;
import nz.org.cynorio.android.gnfastcharge.R;
import nz.org.cynorio.android.gnfastcharge.SingletonBatteryInfoRenderer;
import nz.org.cynorio.android.gnfastcharge.views.AppBatteryIcons;

public final class FastChargeFragment extends BatteryStatusFragment implements HasViews, OnViewChangedListener {

    /**
     * Root view between onCreateView and onDestroyView, null otherwise; findViewById answers from
     * it.
     */
    private View contentView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final IntentFilter powerIntentFilter = new IntentFilter();
    private final BroadcastReceiver powerReceiver = new PowerReceiver(this);

    private final IntentFilter updateIntentFilter = new IntentFilter();
    private final BroadcastReceiver updateReceiver = new UpdateReceiver(this);
    private final IntentFilter kernelCheckFilter = new IntentFilter();
    private final BroadcastReceiver kernelCheckReceiver = new KernelCheckReceiver(this);
    private final IntentFilter stateIntentFilter = new IntentFilter();
    private final BroadcastReceiver stateReceiver = new KernelSwitchReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is installed while initFields registers the view listener, then
        // the previous one is put back. initFields must stay between the two replaceNotifier
        // calls, or the listener lands on another notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before the view exists or after it is destroyed, view lookups get null.
        if (contentView == null) {
            return null;
        }
        return contentView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fragment's own onCreateView returns null unless overridden, so the fastcharge layout is
        // normally inflated here.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_fastcharge, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so that no lookup finds views of a destroyed layout.
        contentView = null;
        super.onDestroyView();
    }

    private void initFields(Bundle savedInstanceState) {
        settings = new AppPrefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources res = getActivity().getResources();
        // Both colours come from the same system colour; only activeTextColor reaches the
        // renderer.
        activeTextColor = res.getColor(android.R.color.primary_text_light);
        defaultTextColor = res.getColor(android.R.color.primary_text_light);
        iconFactory = AppBatteryIcons.getInstance(getActivity());
        statusUpdater = SingletonBatteryInfoRenderer.getInstance(getActivity());
        // Power connect and disconnect are system broadcasts; the other three actions are
        // app-defined.
        powerIntentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        powerIntentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        updateIntentFilter.addAction("nz.org.cynorio.android.gnfastcharge.UPDATE");
        kernelCheckFilter.addAction("nz.org.cynorio.android.gnfastcharge.HAS_FAST_CHARGE");
        stateIntentFilter.addAction("nz.org.cynorio.android.gnfastcharge.FASTCHARGE_STATE");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged once the view exists, so fields are bound only after inflation.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FastChargeFragmentBuilder builder() {
        return new FastChargeFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        textHealth = (TextView) hasViews.findViewById(R.id.textHealth);
        switchLayout = (LinearLayout) hasViews.findViewById(R.id.switch_layout);
        textSource = (TextView) hasViews.findViewById(R.id.textSource);
        textTemp = (TextView) hasViews.findViewById(R.id.textTemp);
        switchIcon = (ImageView) hasViews.findViewById(R.id.switchIcon);
        textVoltage = (TextView) hasViews.findViewById(R.id.textVoltage);
        imageBattery = (ImageView) hasViews.findViewById(R.id.imageBattery);
        textLevel = (TextView) hasViews.findViewById(R.id.textLevel);
        textStatus = (TextView) hasViews.findViewById(R.id.textStatus);
        // The click listener is attached only if the layout has a switch icon.
        if (switchIcon != null) {
            switchIcon.setOnClickListener(new SwitchClickListener(this));
        }
        // Runs after every field above is bound, since setupViews uses them.
        setupViews();
    }

    @Override
    public void onResume() {
        // super.onResume runs first, so the switch state is restored before receivers start
        // delivering.
        super.onResume();
        getActivity().registerReceiver(powerReceiver, powerIntentFilter);
        getActivity().registerReceiver(updateReceiver, updateIntentFilter);
        // Registered with LocalBroadcastManager, so this receiver gets only broadcasts sent inside
        // this process.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(stateReceiver, stateIntentFilter);
    }

    @Override
    public void onPause() {
        // Each unregister pairs with a registration in onResume; unregistering a receiver that is
        // not registered throws IllegalArgumentException.
        getActivity().unregisterReceiver(powerReceiver);
        getActivity().unregisterReceiver(updateReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(stateReceiver);
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Lives from onStart to onStop, so a support result still arrives while the fragment is
        // started but not resumed.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(kernelCheckReceiver, kernelCheckFilter);
    }

    @Override
    public void onStop() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(kernelCheckReceiver);
        super.onStop();
    }

    @Override
    public void onPowerStateChanged() {
        // getActivity() is null once detached, and applyKernelSettings needs it.
        if (getActivity() != null) {
            super.onPowerStateChanged();
        }
    }

    @Override
    public void logMessage(String action, String label) {
        // checkUiThread asserts the caller is on the UI thread before any view or tracker work.
        BackgroundExecutor.checkUiThread();
        if (getActivity() != null) {
            super.logMessage(action, label);
        }
    }

    @Override
    public void setSwitchState(boolean checked, boolean enabled) {
        // View changes here must happen on the UI thread and only while attached, so both checks
        // come before the base call.
        BackgroundExecutor.checkUiThread();
        if (getActivity() != null) {
            super.setSwitchState(checked, enabled);
        }
    }

    @Override
    public void refreshDisplay() {
        if (getActivity() != null) {
            super.refreshDisplay();
        }
    }

    @Override
    public void onSupportChecked(int exitCode, ArrayList<String> result) {
        if (getActivity() != null) {
            super.onSupportChecked(exitCode, result);
        }
    }

    @Override
    public void logMessageResource(int action, int label) {
        BackgroundExecutor.checkUiThread();
        if (getActivity() != null) {
            super.logMessageResource(action, label);
        }
    }

    @Override
    public void onSwitchStatusResult(int exitCode, ArrayList<String> result) {
        if (getActivity() != null) {
            super.onSwitchStatusResult(exitCode, result);
        }
    }

    @Override
    public void updateDisplay() {
        BackgroundExecutor.checkUiThread();
        if (getActivity() != null) {
            super.updateDisplay();
        }
    }
}
