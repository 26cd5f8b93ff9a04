/*
 * Robolectric tests of the fast-charge page: a battery broadcast fills its text views and the
 * power-state recorder, a setting turns the temperature into Fahrenheit, and tapping the switch
 * icon writes the force_fast_charge node or, with root refused, leaves it at 0. The switch's state
 * is read from its ToggleDrawable by reflection.
 */
package nz.org.cynorio.android.gnfastcharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.LevelListDrawable;
import android.os.BatteryManager;
import android.os.Build;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;

import nz.org.cynorio.android.gnfastcharge.activities.GNFastChargeActivity_;
import nz.org.cynorio.android.gnfastcharge.views.ToggleDrawable;
import nz.org.cynorio.android.gnfastcharge.views.ToggleState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FastChargePageTest {

    /**
     * Installs the device files first, then runs the services the activity started during setup.
     */
    private static GNFastChargeActivity_ start() {
        TestDevice.install();
        GNFastChargeActivity_ activity = Robolectric.buildActivity(GNFastChargeActivity_.class).setup().get();
        TestDevice.runStartedServices(activity);
        return activity;
    }

    private static ToggleDrawable toggle(ImageView icon) {
        // The icon holds a LevelListDrawable whose current drawable is the ToggleDrawable.
        return (ToggleDrawable) ((LevelListDrawable) icon.getDrawable()).getCurrent();
    }

    /** The state the switch's drawable keeps to itself. */
    private static ToggleState state(ImageView icon) {
        try {
            // state is private to ToggleDrawable, so it is read by reflection; a renamed field
            // fails here with IllegalStateException.
            Field state = ToggleDrawable.class.getDeclaredField("state");
            state.setAccessible(true);
            return (ToggleState) state.get(toggle(icon));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String text(GNFastChargeActivity_ activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void batteryBroadcastFillsThePageAndTheRecorder() {
        GNFastChargeActivity_ activity = start();

        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", 40).putExtra("scale", 50)
                .putExtra("plugged", BatteryManager.BATTERY_PLUGGED_USB)
                .putExtra("status", BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra("voltage", 4123).putExtra("temperature", 312)
                .putExtra("health", BatteryManager.BATTERY_HEALTH_OVERHEAT));

        // Level is scaled: 40 of 50 is 80%. Once this view has changed, the others are read
        // without waiting.
        assertTrue(TestDevice.await(() -> text(activity, R.id.textLevel).equals("80%")));
        // 4123 mV shows as volts to one decimal, 4.1V; 312 is tenths of a degree, 31°.
        assertEquals("4.1V", text(activity, R.id.textVoltage));
        assertEquals("31°", text(activity, R.id.textTemp));
        assertEquals(activity.getString(R.string.charging), text(activity, R.id.textStatus));
        assertEquals(activity.getString(R.string.usb), text(activity, R.id.textSource));
        assertEquals(activity.getString(R.string.overheat), text(activity, R.id.textHealth));
        assertSame(PowerSource.USB, PowerStateRecorderSingleton.getInstance(activity).getCurrentSource());
        // the system-info block below the switch
        assertEquals(Build.BRAND + " - " + Build.MODEL, text(activity, R.id.textViewDevice));
        assertEquals(Build.DISPLAY, text(activity, R.id.textViewROM));
        assertEquals(System.getProperty("os.version"), text(activity, R.id.textViewKernel));
    }

    @Test
    public void fahrenheitSettingConvertsTheTemperature() {
        TestDevice.install();
        AppPrefs prefs = new AppPrefs(RuntimeEnvironment.getApplication());
        prefs.getTemperature().put(300);
        prefs.getTempInFahrenheit().put(true);
        // 300 tenths is 30.0 °C, and 30 × 9/5 + 32 = 86 °F.
        assertEquals("86°", SingletonBatteryInfoRenderer.getInstance(RuntimeEnvironment.getApplication()).getTemperatureText());
    }

    @Test
    public void tappingTheSwitchTurnsFastChargeOn() throws Exception {
        GNFastChargeActivity_ activity = start();
        ImageView icon = (ImageView) activity.findViewById(R.id.switchIcon);
        assertTrue(TestDevice.await(icon::isEnabled));

        icon.performClick();

        // After the click the stored switch state, the node and the drawable must all show on.
        assertTrue(TestDevice.await(() -> new AppPrefs(activity).getSwitchState().getOr(false)));
        assertEquals("1", TestDevice.read("sys/kernel/fast_charge/force_fast_charge"));
        assertTrue(TestDevice.await(() -> state(icon) == ToggleState.on));
    }

    @Test
    public void aTapThatRootRefusesLeavesTheSwitchOff() throws Exception {
        GNFastChargeActivity_ activity = start();
        ImageView icon = (ImageView) activity.findViewById(R.id.switchIcon);
        assertTrue(TestDevice.await(icon::isEnabled));
        // Root is refused only after the icon is enabled, so the tap itself meets the refusal.
        TestDevice.noRoot();

        icon.performClick();

        // The drawable's animation must finish before its state is read; it ends off and the node
        // keeps 0.
        assertTrue(TestDevice.await(() -> !toggle(icon).isRunning()));
        assertSame(ToggleState.off, state(icon));
        assertEquals("0", TestDevice.read("sys/kernel/fast_charge/force_fast_charge"));
    }
}
