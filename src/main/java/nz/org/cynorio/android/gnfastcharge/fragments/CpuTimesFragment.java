/*
 * Ties the CPU time pie screen of its parent class to its layout and to three broadcasts: CPU time
 * results, CPU time errors and fast-charge status. onCreate installs this fragment's notifier and
 * runs initialize, which builds settings and gives each filter its action. onViewCreated fires the
 * notifier, so onViewChanged looks up the legend list and pie graph and then calls initViews. All
 * three receivers are tied to onResume and onPause, and handleIntent and requestCpuInfo reach the
 * parent only while an activity is attached.
 */
package nz.org.cynorio.android.gnfastcharge.fragments;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.view.View;

import nz.org.cynorio.android.gnfastcharge.R;
import nz.org.cynorio.android.gnfastcharge.AppPrefs;

public final class CpuTimesFragment
        extends
        CpuPieFragment
        implements
        org.androidannotations.api.view.HasViews,
        org.androidannotations.api.view.OnViewChangedListener {
    /**
     * Root of the inflated layout; it is null outside the span from onCreateView to onDestroyView.
     */
    private View rootView;
    private final org.androidannotations.api.view.OnViewChangedNotifier viewNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();

    // receivers

    private final IntentFilter cpuTimesFilter = new IntentFilter();
    /**
     * Results go to updateGraph, errors to clearGraph and fast-charge status to handleIntent, each
     * through its own receiver.
     */
    private final BroadcastReceiver cpuTimesReceiver = new CpuTimesResultReceiver(this);

    private final IntentFilter fastChargeFilter = new IntentFilter();
    private final BroadcastReceiver fastChargeReceiver = new CpuTimesFastChargeReceiver(this);

    private final IntentFilter cpuTimesErrorFilter = new IntentFilter();
    private final BroadcastReceiver cpuTimesErrorReceiver = new CpuTimesErrorReceiver(this);


    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // Swapping notifiers lets initialize register this fragment with viewNotifier; the
        // previous notifier is restored once super.onCreate returns.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.
                api.view.OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public android.view.View findViewById(int id) {
        // Gives onViewChanged null for every id while no view exists.
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    @Override
    public android.view.View onCreateView(
            android.view.LayoutInflater inflater,
            android.view.ViewGroup container,
            android.os.Bundle savedInstanceState) {
        // The parent's view is used if it returns one; otherwise fragment_cpu_times is inflated
        // unattached, since the framework adds it to container.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_cpu_times, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared so findViewById cannot return views from a destroyed hierarchy.
        rootView = null;
        super.onDestroyView();
    }

    private void initialize(android.os.Bundle savedInstanceState) {
        settings = new AppPrefs(getActivity());
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);

        // The fast-charge action is the same one CpuFragment listens for, so both fragments
        // receive the same status broadcast.
        cpuTimesFilter.addAction("nz.org.cynorio.android.gnfastchargeINTENT_GOT_CPU_TIMES");
        fastChargeFilter.addAction("nz.org.cynorio.android.gnfastcharge.HAS_FAST_CHARGE");
        cpuTimesErrorFilter.addAction("nz.org.cynorio.android.gnfastchargeINTENT_GOT_CPU_TIMES_ERROR");
    }

    @Override
    public void onViewCreated(android.view.View view,
                              android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged with this fragment as the view source now that rootView is set.
        viewNotifier.notifyViewChanged(this);
    }

    public static CpuTimesFragmentBuilder builder() {
        return new CpuTimesFragmentBuilder();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        legendList = (android.widget.ListView)
                hasViews.findViewById(R.id.listTimes);
        pieGraph = ((nz.org.cynorio.android.gnfastcharge.pie.PieGraph)
                hasViews.findViewById(R.id.pieGraph));
        // Runs only after legendList and pieGraph are assigned, either of which is null if its id
        // is not in the layout.
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Receivers live only from onResume to onPause, all through LocalBroadcastManager. Each one
        // must be unregistered in onPause through the same manager.
        android.support.v4.content.LocalBroadcastManager.getInstance(getActivity()).registerReceiver(cpuTimesReceiver, cpuTimesFilter);
        android.support.v4.content.LocalBroadcastManager.getInstance(getActivity()).registerReceiver(fastChargeReceiver, fastChargeFilter);
        android.support.v4.content.LocalBroadcastManager.getInstance(getActivity()).registerReceiver(cpuTimesErrorReceiver, cpuTimesErrorFilter);
    }

    @Override
    public void onPause() {
        // Unregisters all three receivers before super.onPause, matching the registrations in
        // onResume one for one.
        android.support.v4.content.LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(cpuTimesReceiver);
        android.support.v4.content.LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(fastChargeReceiver);
        android.support.v4.content.LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(cpuTimesErrorReceiver);
        super.onPause();
    }

    @Override
    public void handleIntent(android.content.Intent intent) {
        // Broadcasts that arrive with no activity attached are dropped.
        if (getActivity() != null) {
            super.handleIntent(intent);
        }
    }

    @Override
    public void requestCpuInfo() {
        // Without an attached activity, the request is skipped.
        if (getActivity() != null) {
            super.requestCpuInfo();
        }
    }
}
