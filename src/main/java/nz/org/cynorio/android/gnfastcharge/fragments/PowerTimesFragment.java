/*
 * Shows how long the device has spent on each power source, both as pie slices and as one item
 * view per source, using figures from a PowerStateRecorder. setUpSlices creates one slice and one
 * colour for each PowerSource and fills in all values. A once-a-second Timer then refreshes only
 * the source that is currently active. pauseUpdates and resumeUpdates stop and start that timer
 * and hide or show the reset menu item to match.
 */
package nz.org.cynorio.android.gnfastcharge.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;

import java.util.HashMap;
import java.util.Timer;

import nz.org.cynorio.android.gnfastcharge.PowerSource;
import nz.org.cynorio.android.gnfastcharge.PowerStateRecorder;
import nz.org.cynorio.android.gnfastcharge.R;
import nz.org.cynorio.android.gnfastcharge.pie.PaintStyle;
import nz.org.cynorio.android.gnfastcharge.pie.PieGraph;
import nz.org.cynorio.android.gnfastcharge.views.GraphItemView;

public class PowerTimesFragment extends Fragment implements UpdateControl {
    /**
     * Null whenever no timer is running; onPrepareOptionsMenu uses this to decide whether the
     * reset item is visible.
     */
    private Timer refreshTimer;
    MenuItem resetItem;
    PieGraph pieGraph;
    GraphItemView offView;
    GraphItemView acView;
    GraphItemView usbView;
    GraphItemView wirelessView;
    GraphItemView batteryView;

    PowerStateRecorder stats;

    /**
     * Both maps are filled in setUpSlices. An empty itemViews means the views are not set up yet,
     * and the update methods use that as their guard.
     */
    private HashMap<PowerSource, PaintStyle> pieSlices = new HashMap<>();
    private HashMap<PowerSource, GraphItemView> itemViews = new HashMap<>();

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Needs pieGraph and all five item views to be bound. Every PowerSource value must be one of
     * the five keys put here, or itemViews.get returns null in the loop.
     */
    void setUpSlices() {
        itemViews.put(PowerSource.Off, offView);
        itemViews.put(PowerSource.AC, acView);
        itemViews.put(PowerSource.USB, usbView);
        itemViews.put(PowerSource.Wireless, wirelessView);
        itemViews.put(PowerSource.Battery, batteryView);

        for (PowerSource ps : PowerSource.values()) {
            // ps.getColour() is a colour resource id, resolved through the fragment's resources,
            // so the fragment must be attached.
            int colour = getResources().getColor(ps.getColour());

            PaintStyle paint = new PaintStyle();
            paint.setStrokeWidth(0.0F);
            paint.setName(ps.name());
            paint.setColor(colour);

            this.pieGraph.addSlice(paint);
            pieSlices.put(ps, paint);

            itemViews.get(ps).setColour(colour);
        }

        // Fills the new slices and item views with the current totals straight away, rather than
        // waiting for the first tick.
        updateValues();
    }

    protected void onPowerChanged() {
        updateValues();
    }

    protected void updateValues() {
        // Skipped before setUpSlices has run or while no recorder is set.
        if (itemViews.isEmpty() || stats == null) return;

        for (PowerSource ps : PowerSource.values()) {
            pieSlices.get(ps).setElapsedMillis(stats.getElapsedMillis(ps));
            itemViews.get(ps).setTime(stats.getFormattedTime(ps));
        }

        // The slices only hold numbers, so the graph must be redrawn to show them.
        pieGraph.invalidate();
    }

    // Only the currently active source changes between timer ticks.
    void onTimerTick() {
        // Does nothing before setUpSlices; an update is possible only once the views are in the
        // maps.
        if (itemViews.isEmpty()) return;

        PowerSource activeSource = stats.getCurrentSource();

        pieSlices.get(activeSource).setElapsedMillis(stats.getElapsedMillis(activeSource));
        itemViews.get(activeSource).setTime(stats.getFormattedTime(activeSource));

        pieGraph.invalidate();
    }

    void resetHistory() {
        // The recorder is cleared first, so updateValues then shows the cleared totals for every
        // source.
        stats.reset();
        updateValues();
    }

    protected void startTimer() {
        // Cancelling any running timer first keeps at most one timer ticking.
        stopTimer();
        refreshTimer = new Timer("pud");
        // The first tick comes after 1000 ms and later ticks every 1000 ms. Each tick runs
        // RefreshTimerTask on the Timer's own thread.
        refreshTimer.schedule(new RefreshTimerTask(this), 1000L, 1000L);
    }

    /**
     * Also works when no timer is running; refreshTimer is simply left null.
     */
    protected void stopTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            // purge drops the cancelled tasks from the timer's queue.
            refreshTimer.purge();
        }

        refreshTimer = null;
    }

    @Override
    public void pauseUpdates() {
        stopTimer();
        if (this.resetItem != null) {
            this.resetItem.setVisible(false);
        }
    }

    @Override
    public void resumeUpdates() {
        startTimer();
        if (this.resetItem != null) {
            this.resetItem.setVisible(true);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        resetItem = menu.findItem(R.id.itemReset);

        if (resetItem != null && getActivity() != null) {
            Drawable resetIcon = new com.a.a.a.a(getActivity(), com.a.a.a.d.fa_reset_history)
                    .e(R.color.ab_item)
                    .a();
            resetItem.setIcon(resetIcon);

            // Reset is offered only while the timer is running, so it stays hidden between
            // pauseUpdates and resumeUpdates.
            resetItem.setVisible(refreshTimer != null);
        }
    }
}
