/*
 * Robolectric tests of the home-screen widgets and of the switch widget's configure screen. The
 * first test writes battery, switch and background values into AppPrefs, binds widget ids 1 to 3
 * to the three providers, sends the UPDATE broadcast and reads each rendered view. The second
 * sends WIDGET_SWITCH through a started receiver and checks both the stored switch state and the
 * kernel node file. The third checks what the configure screen returns, unpaid and paid.
 * TestDevice.install runs first in each test.
 */
package nz.org.cynorio.android.gnfastcharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.BatteryManager;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import nz.org.cynorio.android.gnfastcharge.activities.SwitchWidgetConfigureActivity_;
import nz.org.cynorio.android.gnfastcharge.license.UnlockManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    /**
     * Throws ClassCastException if the view with that id is not a TextView, and
     * NullPointerException if no view has that id.
     */
    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    @Test
    public void eachProviderFillsItsViewsFromThePrefsInItsTheme() {
        TestDevice.install();
        Context context = RuntimeEnvironment.getApplication();
        AppPrefs prefs = new AppPrefs(context);
        // A level of 50 on a scale of 100 is expected to show as "50%" on both widgets that show
        // the level.
        prefs.getLevel().put(50);
        prefs.getScale().put(100);
        prefs.getPlugged().put(BatteryManager.BATTERY_PLUGGED_AC);
        prefs.getFastChargeSupported().put(true);
        prefs.getSwitchState().put(true);
        // Each widget kind has its own background name. The expected colours below are 0xEEFFFFFF
        // for white, 0xCCCC0000 for red and 0xCC0099CC for blue, and black title text on the white
        // one.
        prefs.getStatusWidgetBackground().put("white");
        prefs.getSwitchWidgetBackground().put("red");
        prefs.getSwitchStatusWidgetBackground().put("blue");
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
        // Each id is bound to one provider, and that provider's view is later read through the
        // same id.
        widgets.bindAppWidgetId(1, new ComponentName(context, GNFCWidgetStatus_.class));
        widgets.bindAppWidgetId(2, new ComponentName(context, GNFCWidgetSwitch_.class));
        widgets.bindAppWidgetId(3, new ComponentName(context, GNFCWidgetSwitchStatus_.class));

        // One broadcast is expected to redraw all three widgets.
        context.sendBroadcast(new Intent("nz.org.cynorio.android.gnfastcharge.UPDATE"));
        // Waits only for widget 3; the reads of widgets 1 and 2 expect them to be drawn by then as
        // well.
        TestDevice.await(() -> widgets.getViewFor(3) != null);

        View status = widgets.getViewFor(1);
        assertEquals("50%", text(status, R.id.textLevel));
        assertEquals(context.getString(R.string.ac), text(status, R.id.textSource));
        assertEquals(Color.BLACK, ((TextView) status.findViewById(R.id.textTitle)).getCurrentTextColor());
        // The cast needs the widget background to be a plain ColorDrawable; any other drawable
        // fails the test.
        assertEquals(0xEEFFFFFF, ((ColorDrawable) status.getBackground()).getColor());

        View switchWidget = widgets.getViewFor(2);
        assertEquals(context.getString(R.string.switch_widget_title), text(switchWidget, R.id.textTitle));
        // With the switch state stored as true, the flipper is expected to show child 1.
        assertEquals(1, ((ViewFlipper) switchWidget.findViewById(R.id.flipper)).getDisplayedChild());
        assertEquals(0xCCCC0000, ((ColorDrawable) switchWidget.getBackground()).getColor());

        View both = widgets.getViewFor(3);
        assertEquals(1, ((ViewFlipper) both.findViewById(R.id.flipper)).getDisplayedChild());
        assertEquals("50%", text(both, R.id.textLevel));
        assertEquals(0xCC0099CC, ((ColorDrawable) both.getBackground()).getColor());
    }

    @Test
    public void widgetSwitchTogglesTheNode() throws Exception {
        TestDevice.install();
        IntentReceiver_ receiver = TestDevice.startReceiver();
        // The started receiver serves as the Context, so the test reads the same preferences the
        // receiver writes.
        AppPrefs prefs = new AppPrefs(receiver);
        // WIDGET_SWITCH is sent only after the receiver has recorded fast-charge support.
        assertTrue(TestDevice.await(() -> prefs.getFastChargeSupported().getOr(false)));

        receiver.sendBroadcast(new Intent("nz.org.cynorio.android.gnfastcharge.WIDGET_SWITCH"));

        // The switch starts off (getOr(false)), so one toggle must both store true and write "1"
        // to the node file.
        assertTrue(TestDevice.await(() -> prefs.getSwitchState().getOr(false)));
        assertEquals("1", TestDevice.read("sys/kernel/fast_charge/force_fast_charge"));
    }

    @Test
    public void configureScreenReturnsTheWidgetId() {
        TestDevice.install();
        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7);
        SwitchWidgetConfigureActivity_ activity = Robolectric.buildActivity(SwitchWidgetConfigureActivity_.class, configure).setup().get();

        // unpaid: only Cancel
        assertFalse(activity.findViewById(R.id.ok_button).isEnabled());
        assertEquals(activity.getString(R.string.not_licensed), ((TextView) activity.findViewById(R.id.textViewMessage)).getText().toString());
        activity.findViewById(R.id.cancel_button).performClick();

        // Cancel must still return the widget id in its result intent, as the app-widget configure
        // contract asks.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals(7, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        assertTrue(activity.isFinishing());

        // paid, on a kernel with no fast-charge node: the reason, and again only Cancel
        UnlockManager.setInAppPaidVersion(activity, true);
        try {
            // A new activity is built from the same intent because the first one is already
            // finishing.
            SwitchWidgetConfigureActivity_ paid = Robolectric.buildActivity(SwitchWidgetConfigureActivity_.class, configure).setup().get();
            assertEquals(paid.getString(R.string.nokernelsupport), ((TextView) paid.findViewById(R.id.textViewMessage)).getText().toString());
            assertFalse(paid.findViewById(R.id.ok_button).isEnabled());
        } finally {
            UnlockManager.setInAppPaidVersion(activity, false);
        }
    }
}
