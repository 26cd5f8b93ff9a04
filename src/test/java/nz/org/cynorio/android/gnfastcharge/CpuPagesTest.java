/*
 * Robolectric tests of the CPU page (pager position 2) and the CPU-times page (position 3), run
 * against the sysfs files under TestDevice's folder. Each test starts GNFastChargeActivity_, runs
 * the services it started, waits for root access, then pauses and resumes the activity; the pages
 * are reached through the pager's TabFragmentAdapter. The tests check that the spinners show what
 * the governor and frequency files hold, that unpaid users cannot change them, and that writes
 * sent through IntentReceiver reach all four cores and are counted as read back through CPU_INFO
 * broadcasts.
 */
package nz.org.cynorio.android.gnfastcharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import nz.org.cynorio.android.gnfastcharge.activities.GNFastChargeActivity_;
import nz.org.cynorio.android.gnfastcharge.fragments.TabFragmentAdapter;
import nz.org.cynorio.android.gnfastcharge.license.UnlockManager;
import nz.org.cynorio.android.gnfastcharge.util.CpuSysfsNode;
import nz.org.cynorio.android.gnfastcharge.views.GraphItemData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CpuPagesTest {

    private ActivityController<GNFastChargeActivity_> controller;

    private ViewPager start() {
        // Tests that must change the device files before the app starts call TestDevice.install
        // and open themselves instead.
        TestDevice.install();
        return open();
    }

    /** Starts the app with its services, then comes back to it, so the pages ask the running service. */
    private ViewPager open() {
        controller = Robolectric.buildActivity(GNFastChargeActivity_.class).setup();
        TestDevice.runStartedServices(controller.get());
        // The resume below waits until IntentReceiver reports root access; the test fails if that
        // never comes true under TestDevice.await.
        assertTrue(TestDevice.await(() -> IntentReceiver.rootAccess == RootAccessState.rasRootAccess));
        controller.pause().resume();
        return (ViewPager) controller.get().findViewById(R.id.pager_content);
    }

    private static View page(ViewPager pager, int position) {
        return ((TabFragmentAdapter) pager.getAdapter()).getItem(position).getView();
    }

    @After
    public void stop() {
        // Only paused, never destroyed, in this class.
        controller.pause();
    }

    @Test
    public void cpuPageFillsItsSpinnersFromTheDeviceAndStaysLockedWhileUnpaid() throws Exception {
        View page = page(start(), 2);
        Spinner governor = (Spinner) page.findViewById(R.id.spinnerGov);
        Spinner max = (Spinner) page.findViewById(R.id.spinnerCPUMax);
        Spinner screenOff = (Spinner) page.findViewById(R.id.spinnerCPUScreenOffMax);

        // Only the screen-off spinner is waited on; the other spinners are then read without
        // waiting.
        assertTrue(TestDevice.await(() -> "594 MHz".equals(screenOff.getSelectedItem())));
        assertEquals(5, governor.getCount());
        assertEquals("ondemand", governor.getSelectedItem());
        assertEquals("1512 MHz", max.getSelectedItem());
        assertEquals("384 MHz", ((Spinner) page.findViewById(R.id.spinnerCPUMin)).getSelectedItem());
        // 12 frequencies and "disabled".
        assertEquals(13, screenOff.getCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.layoutScreenOffMax).getVisibility());

        // Without the paid unlock every spinner is disabled and the files keep their values, e.g.
        // 1512000 kHz, shown above as 1512 MHz.
        assertFalse(governor.isEnabled());
        assertFalse(max.isEnabled());
        assertFalse(screenOff.isEnabled());
        assertEquals(View.VISIBLE, page.findViewById(R.id.textViewPaidFeature).getVisibility());
        assertEquals("ondemand", TestDevice.read("sys/devices/system/cpu/cpu0/cpufreq/scaling_governor"));
        assertEquals("1512000", TestDevice.read("sys/devices/system/cpu/cpu0/cpufreq/scaling_max_freq"));
    }

    @Test
    public void missingScreenOffNodeHidesItsRow() {
        // The screen-off node is removed from all four cores after install and before open, so the
        // app never finds it.
        TestDevice.install();
        for (int cpu = 0; cpu < 4; cpu++)
            new java.io.File(TestDevice.folder(), "sys/devices/system/cpu/cpu" + cpu + "/cpufreq/screen_off_max_freq").delete();
        View page = page(open(), 2);

        // The row goes GONE while the governor spinner still fills from its own node.
        assertTrue(TestDevice.await(() -> page.findViewById(R.id.layoutScreenOffMax).getVisibility() == View.GONE));
        assertEquals("ondemand", ((Spinner) page.findViewById(R.id.spinnerGov)).getSelectedItem());
    }

    @Test
    public void governorWriteReachesEveryCoreAndIsReadBack() throws Exception {
        ViewPager pager = start();
        Spinner governor = (Spinner) page(pager, 2).findViewById(R.id.spinnerGov);
        assertTrue(TestDevice.await(() -> "ondemand".equals(governor.getSelectedItem())));

        // What the page sends when a governor is chosen.
        IntentReceiver.setCpuGovernor(controller.get(), CpuSysfsNode.scaling_governor, "performance");

        // The new governor must show in the spinner and be in each core's scaling_governor.
        assertTrue(TestDevice.await(() -> "performance".equals(governor.getSelectedItem())));
        for (int cpu = 0; cpu < 4; cpu++)
            assertEquals("performance", TestDevice.read("sys/devices/system/cpu/cpu" + cpu + "/cpufreq/scaling_governor"));
    }

    /** Picks an item as the user would and waits until its write has been read back. */
    @SuppressWarnings("unchecked")
    private static void pick(Spinner spinner, String item, int[] readBacks) {
        // The count before picking; the wait ends only after a later CPU_INFO broadcast and with
        // no layout pending, so the next pick cannot be taken for this one's read-back.
        int before = readBacks[0];
        spinner.setSelection(((ArrayAdapter<String>) spinner.getAdapter()).getPosition(item));
        assertTrue(item, TestDevice.await(() -> readBacks[0] > before && !spinner.isLayoutRequested()));
    }

    @Test
    public void eachChoiceOfAPaidUserIsWrittenEvenAfterAnEarlierOne() throws Exception {
        TestDevice.install();
        Context app = RuntimeEnvironment.getApplication();
        // Paid, so the spinners are enabled; the finally block turns it off again even when an
        // assertion fails.
        UnlockManager.setInAppPaidVersion(app, true);
        try {
            View page = page(open(), 2);
            Spinner governor = (Spinner) page.findViewById(R.id.spinnerGov);
            Spinner max = (Spinner) page.findViewById(R.id.spinnerCPUMax);
            // One-element array so the receiver and the lambdas can share a counter, as they can
            // only capture effectively final locals.
            int[] readBacks = {0};
            LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    readBacks[0]++;
                }
            }, new IntentFilter("nz.org.cynorio.android.gnfastcharge.CPU_INFO"));
            // the user picks once the page has laid out what it read
            assertTrue(TestDevice.await(() -> "ondemand".equals(governor.getSelectedItem()) && !governor.isLayoutRequested()));

            for (String choice : new String[] {"performance", "powersave"}) {
                pick(governor, choice, readBacks);
                // cpu3 is checked to show the write reaches past the first core.
                assertEquals(choice, TestDevice.read("sys/devices/system/cpu/cpu3/cpufreq/scaling_governor"));
            }
            for (String choice : new String[] {"1350", "1134"}) {
                pick(max, choice + " MHz", readBacks);
                // Items are in MHz and the node in kHz: 1350 MHz is written as 1350000.
                assertEquals(choice + "000", TestDevice.read("sys/devices/system/cpu/cpu3/cpufreq/scaling_max_freq"));
            }
        } finally {
            UnlockManager.setInAppPaidVersion(app, false);
        }
    }

    @Test
    public void cpuTimesLegendShowsEachFrequencyWithItsTime() {
        ViewPager pager = start();
        // Waits until the stored last CPU is 3; -1 stands for no stored value.
        assertTrue(TestDevice.await(() -> new AppPrefs(controller.get()).getLastCPU().getOr(-1) == 3));
        // false switches to the page without a smooth scroll.
        pager.setCurrentItem(3, false);
        ListView legend = (ListView) page(pager, 3).findViewById(R.id.listTimes);
        ListAdapter items = legend.getAdapter();

        // One legend row per frequency, the same 12 the screen-off spinner lists before its
        // disabled entry.
        assertTrue(TestDevice.await(() -> items.getCount() == 12));
        assertEquals(View.VISIBLE, legend.getVisibility());
        // time_in_state "384000 183212": 183212 ten-millisecond units.
        GraphItemData first = (GraphItemData) items.getItem(0);
        assertEquals("384 MHz", first.label);
        // 1832.12 s is 30 minutes 32.12 seconds, printed to the millisecond.
        assertEquals("00:30:32.120", first.time);
        GraphItemData last = (GraphItemData) items.getItem(11);
        assertEquals("1512 MHz", last.label);
        // 66.3 s, i.e. 6630 ten-millisecond units.
        assertEquals("00:01:06.300", last.time);
    }
}
