/*
 * Ties the CPU settings screen of its parent class to its layout and to broadcasts for CPU info
 * results, license checks, fast-charge status and CPU set errors. onCreate installs this
 * fragment's notifier, fills the intent filters and registers three receivers. onCreateView keeps
 * the root view so findViewById works. onViewCreated then fires the notifier, which calls
 * onViewChanged to look up the spinners and text views, attach selection listeners and call
 * setupSpinners. The fast-charge receiver lives only from onResume to onPause, the other three
 * from onCreate to onDestroy, and every receiver and listener calls back into this fragment.
 */
package nz.org.cynorio.android.gnfastcharge.fragments;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.view.View;

import nz.org.cynorio.android.gnfastcharge.R;
import nz.org.cynorio.android.gnfastcharge.AppPrefs;

public final class CpuFragment
        extends CpuSettingsFragment implements org.androidannotations.api.view.HasViews,
        org.androidannotations.api.view.OnViewChangedListener {
    /**
     * Root of the inflated layout; it is null before onCreateView and after onDestroyView, and
     * findViewById answers null whenever it is.
     */
    private View rootView;
    /**
     * Holds the listener registered in initialize and later tells it to look up its views once
     * rootView exists.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier viewNotifier =
            new org.androidannotations.api.view.OnViewChangedNotifier();

    // receivers
    private final IntentFilter cpuInfoFilter = new IntentFilter();
    /**
     * Each filter starts empty and gets its one action in initialize, which onCreate runs before
     * any receiver is registered.
     */
    private final BroadcastReceiver cpuInfoReceiver = new CpuInfoResultReceiver(this);

    private final IntentFilter licenseFilter = new IntentFilter();
    private final BroadcastReceiver licenseReceiver = new LicenseCheckedReceiver(this);

    /**
     * Unlike the other receivers, this one is registered only while the fragment is resumed.
     */
    private final IntentFilter fastChargeFilter = new IntentFilter();
    private final BroadcastReceiver fastChargeReceiver = new FastChargeStatusReceiver(this);

    private final IntentFilter cpuInfoErrorFilter = new IntentFilter();
    private final BroadcastReceiver cpuInfoErrorReceiver = new CpuInfoErrorReceiver(this);

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so that registerOnViewChangedListener in initialize
        // adds this fragment to viewNotifier; the previous notifier is put back at the end of
        // onCreate.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.
                api.view.OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Runs first, so settings and the filter actions exist before super.onCreate and the
        // registrations below.
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        android.support.v4.content.LocalBroadcastManager.getInstance(getActivity()).registerReceiver(cpuInfoReceiver, cpuInfoFilter);
        // License results are registered on the activity, while the other two go through the
        // process-local LocalBroadcastManager, so onDestroy must unregister each through the same
        // route.
        getActivity().registerReceiver(licenseReceiver, licenseFilter);
        android.support.v4.content.LocalBroadcastManager.getInstance(getActivity()).registerReceiver(cpuInfoErrorReceiver, cpuInfoErrorFilter);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public android.view.View findViewById(int id) {
        // Lookups made while rootView is null return null, which onViewChanged tolerates by
        // null-checking each spinner before attaching a listener.
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    @Override
    public android.view.View onCreateView(
            android.view.LayoutInflater inflater,
            android.view.ViewGroup container,
            android.os.Bundle savedInstanceState) {
        // A view from the parent is used if there is one; otherwise fragment_cpu is inflated
        // unattached, since the framework adds the returned view to container itself.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_cpu, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared so findViewById stops reaching into a destroyed view hierarchy.
        rootView = null;
        super.onDestroyView();
    }

    private void initialize(android.os.Bundle savedInstanceState) {
        // settings is a parent-class field built from the activity, so this relies on the fragment
        // being attached, which holds during onCreate.
        settings = new AppPrefs(getActivity());
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);

        // Each filter gets exactly one action, and each is paired with exactly one receiver.
        cpuInfoFilter.addAction("nz.org.cynorio.android.gnfastcharge.CPU_INFO");
        licenseFilter.addAction("nz.org.cynorio.android.gnfastcharge.license.LICENSE_CHECKED");
        fastChargeFilter.addAction("nz.org.cynorio.android.gnfastcharge.HAS_FAST_CHARGE");
        cpuInfoErrorFilter.addAction("nz.org.cynorio.android.gnfastcharge.CPU_SET_ERROR");
    }

    @Override
    public void onViewCreated(android.view.View view,
                              android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Now that rootView is set, this runs onViewChanged on this fragment with itself as the
        // view source.
        viewNotifier.notifyViewChanged(this);
    }

    public static CpuFragmentBuilder builder() {
        return new CpuFragmentBuilder();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // The view fields belong to the parent class; any of them is null if its id is not in the
        // inflated layout.
        screenOffSpinner = (android.widget.Spinner)
                hasViews.findViewById(R.id.spinnerCPUScreenOffMax);
        minFreqSpinner = (android.widget.Spinner)
                hasViews.findViewById(R.id.spinnerCPUMin);
        noRootText = (android.widget.TextView)
                hasViews.findViewById(R.id.textViewPaidFeature);
        governorSpinner = (android.widget.Spinner)
                hasViews.findViewById(R.id.spinnerGov);
        cpuInfoText = (android.widget.TextView)
                hasViews.findViewById(R.id.textViewCpuMax);
        maxFreqSpinner = (android.widget.Spinner)
                hasViews.findViewById(R.id.spinnerCPUMax);
        frequencyPanel = ((android.widget.LinearLayout)
                hasViews.findViewById(R.id.layoutScreenOffMax));
        // The min-frequency listener passes true and the position on a selection, or false and -1
        // when nothing is selected.
        if (minFreqSpinner != null) {
            minFreqSpinner.setOnItemSelectedListener(
                    new MinFreqSelectedListener(this));
        }
        if (governorSpinner != null) {
            governorSpinner.setOnItemSelectedListener(
                    new GovernorSelectedListener(this));
        }
        if (maxFreqSpinner != null) {
            maxFreqSpinner.setOnItemSelectedListener(
                    new MaxFreqSelectedListener(this));
        }
        if (screenOffSpinner != null) {
            screenOffSpinner.setOnItemSelectedListener(
                    new ScreenOffSelectedListener(this));
        }
        // Called last, once every spinner field and listener is in place.
        setupSpinners();
    }

    @Override
    public void onDestroy() {
        // Each receiver is unregistered through the same manager it was registered with;
        // Context.unregisterReceiver throws for a receiver it never registered.
        android.support.v4.content.LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(cpuInfoReceiver);
        getActivity().unregisterReceiver(licenseReceiver);
        android.support.v4.content.LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(cpuInfoErrorReceiver);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so fast-charge status reaches this fragment only
        // while it is resumed.
        android.support.v4.content.LocalBroadcastManager.getInstance(getActivity()).registerReceiver(fastChargeReceiver, fastChargeFilter);
    }

    @Override
    public void onPause() {
        android.support.v4.content.LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(fastChargeReceiver);
        super.onPause();
    }

    @Override
    public void handleErrorIntent(android.content.Intent intent) {
        // When no activity is attached, the status intent is dropped instead of reaching the
        // parent handler.
        if (getActivity() != null) {
            super.handleErrorIntent(intent);
        }
    }
}
