/*
 * Checks the power-times page against a recorded history. The test writes serialized timers into
 * preferences before the activity starts, opens pager page 1, and reads both the time rows and the
 * pie slices drawn on a canvas. It then resets through the menu and checks that the rows are
 * cleared. LEGACY graphics mode is needed because the arcs are read back from ShadowCanvas. A
 * second test checks SourceTimer on its own.
 */
package nz.org.cynorio.android.gnfastcharge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import nz.org.cynorio.android.gnfastcharge.activities.GNFastChargeActivity_;
import nz.org.cynorio.android.gnfastcharge.fragments.TabFragmentAdapter;
import nz.org.cynorio.android.gnfastcharge.pie.PieGraph;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class PowerTimesPageTest {

    private static String time(View page, int row) {
        return ((TextView) page.findViewById(row).findViewById(R.id.time)).getText().toString();
    }

    @Test
    public void rowsAndPieShowRecordedTimesAndResetClearsThem() {
        TestDevice.install();
        // 1 h 2 min 3 s on AC and one minute on USB, both stopped; the current source is Off.
        new AppPrefs(RuntimeEnvironment.getApplication()).getPowerStateRecorderStore()
                .put("AC#1000:2000:3723000,USB#3000:4000:60000");
        ActivityController<GNFastChargeActivity_> controller =
                Robolectric.buildActivity(GNFastChargeActivity_.class).setup();
        GNFastChargeActivity_ activity = controller.get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager_content);
        // Passing false skips the smooth scroll, and the idle lets the adapter attach the page's
        // fragment before getView is read.
        pager.setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        View page = ((TabFragmentAdapter) pager.getAdapter()).getItem(1).getView();

        // The third field of each timer is the elapsed time in millis, shown as hh:mm:ss; a source
        // with no entry shows a dash.
        assertEquals("01:02:03", time(page, R.id.givAC));
        assertEquals("00:01:00", time(page, R.id.givUSB));
        assertEquals("-", time(page, R.id.givWireless));
        PieGraph pie = (PieGraph) page.findViewById(R.id.pieGraph);
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        pie.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        // Slices in PowerSource order: Off, AC, USB, Wireless, Battery.
        assertEquals(5, drawn.getArcPaintHistoryCount());
        // Each sweep is that source's elapsed seconds over the sum of all of them. Here 3723 + 60
        // = 3783, so AC gets 360 × 3723 / 3783 ≈ 354.29° and USB gets 360 × 60 / 3783 ≈ 5.71°.
        assertEquals(360f * 3723 / 3783, drawn.getDrawnArc(1).sweepAngle, 0.01f);
        assertEquals(360f * 60 / 3783, drawn.getDrawnArc(2).sweepAngle, 0.01f);

        shadowOf(activity).clickMenuItem(R.id.itemReset);

        assertEquals("-", time(page, R.id.givAC));
        assertEquals("-", time(page, R.id.givUSB));
        controller.pause();
    }

    @Test
    public void stoppingAStoppedTimerKeepsItsTotal() {
        // Stopping a timer that was restored as stopped must leave its elapsed 60000 unchanged
        // instead of adding time since a start.
        SourceTimer timer = new SourceTimer(null);
        timer.deserialize("1000:2000:60000");
        timer.stop();
        assertEquals(60000L, (long) timer.getElapsedMillis());
    }
}
