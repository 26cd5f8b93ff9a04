/*
 * Draws a pie chart of the time the CPU has spent at each frequency, with a legend list beside it.
 * requestCpuInfo asks IntentReceiver for the CPU times, but only while root access is granted.
 * updateGraph turns the lines that come back into one coloured slice and one legend entry for each
 * frequency. Between resumeUpdates and pauseUpdates, a Timer repeats the request every five
 * seconds, and onPause also stops it. initViews needs pieGraph and legendList to be assigned
 * first, and it keeps both hidden until the first update.
 */
package nz.org.cynorio.android.gnfastcharge.fragments;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import nz.org.cynorio.android.gnfastcharge.AppPrefs;
import nz.org.cynorio.android.gnfastcharge.IntentReceiver;
import nz.org.cynorio.android.gnfastcharge.R;
import nz.org.cynorio.android.gnfastcharge.RootAccessState;
import nz.org.cynorio.android.gnfastcharge.pie.PaintStyle;
import nz.org.cynorio.android.gnfastcharge.pie.PieGraph;
import nz.org.cynorio.android.gnfastcharge.util.NetworkUtils;

public class CpuPieFragment extends android.support.v4.app.Fragment implements UpdateControl {

    /**
     * Colour resource ids, given to slices in order and wrapping after the 23rd, so the 24th slice
     * (count 23) gets index 0 again.
     */
    private static int COLORS[] = { R.color.blue_light, R.color.purple_light, R.color.green_light, R.color.orange_light, R.color.red_light, R.color.yellow, R.color.brown, R.color.light_pink, R.color.blue, R.color.aquamarine, R.color.steel_blue, R.color.dark_grey, R.color.fuchsia, R.color.grey, R.color.golden, R.color.red, R.color.green, R.color.skyblue, R.color.blue_dark, R.color.purple_dark, R.color.green_dark, R.color.orange_dark, R.color.red_dark };

    PieGraph pieGraph;
    AppPrefs settings;
    ListView legendList;
    private GraphItemAdapter legendAdapter = new GraphItemAdapter(this);
    /**
     * Null whenever no refresh is scheduled; only stopRefreshing and startRefreshing replace it.
     */
    private Timer refreshTimer;

    void initViews() {
        hideGraph();
        legendList.setAdapter(legendAdapter);
    }

    private void hideGraph() {
        pieGraph.setVisibility(View.GONE);
        legendList.setVisibility(View.GONE);
    }

    private void showGraph() {
        pieGraph.setVisibility(View.VISIBLE);
        legendList.setVisibility(View.VISIBLE);
    }

    /**
     * A "NO ROOT ACCESS" error intent (any letter case) ends here without a request; every other
     * intent, including other errors, asks for fresh CPU times.
     */
    protected void handleIntent(Intent intent) {
        if (intent.getBooleanExtra("EXTRA_IS_ERROR_INTENT", false)) {
            String error = intent.getStringExtra("error");
            if (!TextUtils.isEmpty(error)) {
                if (error.equalsIgnoreCase("NO ROOT ACCESS")) {
                    return;
                }
            }
        }
        requestCpuInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        requestCpuInfo();
    }

    @Override
    public void onPause() {
        // The timer stops before the base pause, so no further requests are queued once the
        // fragment is pausing.
        stopRefreshing();
        super.onPause();
    }

    protected void requestCpuInfo() {
        // With any other root state nothing is sent, so the graph keeps whatever it last showed.
        if (IntentReceiver.rootAccess == RootAccessState.rasRootAccess) {
            IntentReceiver.requestCpuTimes(getActivity());
        }
    }

    protected void updateGraph(int exitCode, ArrayList<String> fileOutput) {
        try {
            // Old slices are removed first, so each call rebuilds the chart from this output
            // alone.
            pieGraph.removeSlices();
            showGraph();
            String freq;
            String time;
            int color;

            // Each line holds a frequency and the time spent at it.
            for (String timeData : fileOutput) {
                if (!TextUtils.isEmpty(timeData.trim())) {
                    String values[] = TextUtils.split(timeData.trim(), " ");
                    // A line with a single token has no values[1], so it throws, and the catch
                    // below ends the whole loop; slices added before that line stay.
                    freq = values[0].trim();
                    time = values[1].trim();
                    if (NetworkUtils.isNumeric(freq) && NetworkUtils.isNumeric(time)) {
                        // Example: "1500000 250" gives the label "1500 MHz" and, below, 250 * 10 =
                        // 2500 ms.
                        String txt = Integer.toString(Integer.parseInt(freq) / 1000) + " MHz";
                        // time_in_state counts in 10 ms units.
                        long timespan = Long.parseLong(time) * 10;
                        // Frequencies with no time get neither a slice nor a legend entry.
                        if (timespan > 0) {
                            // The colour depends on how many slices exist already, so frequencies
                            // keep their colour only while earlier lines keep the same zero or
                            // non-zero times.
                            color = getResources().getColor(COLORS[(pieGraph.getSliceCount() % COLORS.length)]);
                            legendAdapter.setItem(color, txt, NetworkUtils.formatDurationMillis(timespan));
                            PaintStyle p = new PaintStyle();
                            p.setStrokeWidth(timespan);
                            p.setName(txt);
                            p.setColor(color);
                            pieGraph.addSlice(p);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Its arguments are ignored; it only hides the views, and the slices stay until the next
     * updateGraph.
     */
    protected void clearGraph(int exitCode, ArrayList<String> fileOutput) {
        hideGraph();
    }

    @Override
    public void pauseUpdates() {
        stopRefreshing();
    }

    @Override
    public void resumeUpdates() {
        startRefreshing();
    }

    protected void startRefreshing() {
        // One request goes out at once, because the timer's first run comes only after five
        // seconds.
        requestCpuInfo();
        // Any running timer is cancelled first, so repeated calls never leave two timers
        // requesting.
        stopRefreshing();
        refreshTimer = new Timer("cud");
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                requestCpuInfo();
            }
        }, 5000, 5000);
    }

    protected void stopRefreshing() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer.purge();
        }
        // A cancelled Timer cannot schedule again, so it is dropped here and startRefreshing
        // builds a new one.
        refreshTimer = null;
    }

}
