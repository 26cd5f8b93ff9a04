/*
 * Wires PowerTimesFragment into the fragment lifecycle. It inflates the power-times layout and
 * binds the pie graph and five item views once the view exists. It also registers a broadcast
 * receiver for power and update events and handles the reset menu item. View binding goes through
 * an OnViewChangedNotifier: init_ registers this fragment with it during onCreate, and
 * onViewCreated fires it, which calls onViewChanged and then setUpSlices. Timer ticks arrive off
 * the main thread and are posted to the main looper, and power broadcasts and menu preparation are
 * skipped once the fragment has no activity.
 */
package nz.org.cynorio.android.gnfastcharge.fragments;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import nz.org.cynorio.android.gnfastcharge.PowerStateRecorderSingleton;
import nz.org.cynorio.android.gnfastcharge.R;
import nz.org.cynorio.android.gnfastcharge.pie.PieGraph;
import nz.org.cynorio.android.gnfastcharge.views.GraphItemView;

public final class AnnotatedPowerTimesFragment extends nz.org.cynorio.android.gnfastcharge.fragments.PowerTimesFragment implements HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this fragment; onCreate makes it the current notifier only while init_
     * registers this fragment as its listener.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private View contentView_;

    private final IntentFilter filter = new IntentFilter();

    /**
     * Receives the actions added to filter in init_ and forwards each one to onPowerChanged.
     */
    private final BroadcastReceiver powerReceiver = new PowerChangeReceiver(this);

    /**
     * Tied to the main looper so work posted from the Timer thread can touch views.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it displaced, which is put back once setup is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Must follow init_, which adds the three actions, because an IntentFilter with no actions
        // matches no broadcast. It is paired with unregisterReceiver in onDestroy.
        getActivity().registerReceiver(powerReceiver, filter);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // contentView_ is null before onCreateView and after onDestroyView, so lookups made then
        // return null instead of failing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Fallback used when the superclass supplies no view. attachToRoot is false because
            // the fragment manager adds the returned view to container itself.
            contentView_ = inflater.inflate(R.layout.fragment_power_times, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared so findViewById cannot return views from a destroyed hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);

        // stats is inherited, and updateValues does nothing while it is null.
        stats = PowerStateRecorderSingleton.getInstance(getActivity());

        // Without this, the fragment receives no onCreateOptionsMenu or onPrepareOptionsMenu
        // calls.
        setHasOptionsMenu(true);

        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction("nz.org.cynorio.android.gnfastcharge.UPDATE");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Leads to onViewChanged, which relies on contentView_ having been stored by onCreateView
        // first.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static AnnotatedPowerTimesFragmentBuilder builder() {
        return new AnnotatedPowerTimesFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        offView = (GraphItemView) hasViews.findViewById(R.id.givOff);
        pieGraph = (PieGraph) hasViews.findViewById(R.id.pieGraph);
        acView = (GraphItemView) hasViews.findViewById(R.id.givAC);
        batteryView = (GraphItemView) hasViews.findViewById(R.id.givBattery);
        usbView = (GraphItemView) hasViews.findViewById(R.id.givUSB);
        wirelessView = (GraphItemView) hasViews.findViewById(R.id.givWireless);
        // Must run after all six fields are assigned, because setUpSlices uses every one of them.
        setUpSlices();
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_power_times, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Selecting reset is reported as handled; any other id gets the superclass's answer.
        boolean returnValue = true;
        switch (item.getItemId()) {
            case R.id.itemReset:
                resetHistory();
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
                break;
        }
        return returnValue;
    }

    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(powerReceiver);
        super.onDestroy();
    }

    @Override
    public void onTimerTick() {
        // onTimerTick is called on the Timer's thread, and posting moves the view updates onto the
        // main thread. The activity check happens when the Runnable runs, because the fragment may
        // have been detached after the post.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    AnnotatedPowerTimesFragment.super.onTimerTick();
                }
            }
        });
    }

    @Override
    public void onPowerChanged() {
        // A broadcast can arrive after the fragment has lost its activity; in that case the update
        // is skipped.
        if (getActivity() != null) {
            super.onPowerChanged();
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The superclass builds the reset icon from getActivity(), so it is only called while an
        // activity is attached.
        if (getActivity() != null) {
            super.onPrepareOptionsMenu(menu);
        }
    }
}
