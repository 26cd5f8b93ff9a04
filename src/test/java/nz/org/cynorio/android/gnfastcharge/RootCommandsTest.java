/*
 * Tests the root work of IntentReceiver against the device folder that TestDevice copies. It
 * covers writing the fast-charge node, the disclaimer pages shown when su is refused or the node
 * is missing, and the boot path that applies the stored startup state. Results arrive after the
 * calls return, so each check goes through TestDevice.await, which idles the main looper and polls
 * for up to 10 s.
 */
package nz.org.cynorio.android.gnfastcharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.LocalBroadcastManager;
import android.webkit.WebView;
import android.widget.CheckBox;

import java.io.File;

import nz.org.cynorio.android.gnfastcharge.activities.GNFastChargeActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RootCommandsTest {

    private static final String NODE = "sys/kernel/fast_charge/force_fast_charge";

    /**
     * Returns null instead of failing when the node is missing or unreadable, so a poll can keep
     * going until the app writes it.
     */
    private static String node() {
        try {
            return TestDevice.read(NODE);
        } catch (Exception e) {
            return null;
        }
    }

    @Test
    public void switchingOnWritesTheNodeAndStoresTheState() {
        TestDevice.install();
        IntentReceiver_ receiver = TestDevice.startReceiver();
        AppPrefs prefs = new AppPrefs(receiver);
        // The receiver first probes the device, and switching is tried only once it has stored
        // that fast charge is supported.
        assertTrue(TestDevice.await(() -> prefs.getFastChargeSupported().getOr(false)));

        // Switching on is expected to be stored as the switch state and to reach the node as "1".
        IntentReceiver.setFastChargeState(receiver, true);

        assertTrue(TestDevice.await(() -> prefs.getSwitchState().getOr(false)));
        assertEquals("1", node());
    }

    private static DialogFragment disclaimer(GNFastChargeActivity_ activity, String asset) {
        // The tag must match the one the activity uses. The wait's result is ignored, so a missing
        // dialog shows up as a NullPointerException on the next line.
        TestDevice.await(() -> activity.getSupportFragmentManager().findFragmentByTag("fragment_dialog_disclamer") != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_dialog_disclamer");
        WebView page = dialog.getView().findViewById(R.id.webView1);
        assertEquals("file:///android_asset/" + asset, shadowOf(page).getLastLoadedUrl());
        return dialog;
    }

    @Test
    public void noRootShowsTheNoRootPageUntilDismissedForGood() throws Exception {
        TestDevice.install();
        TestDevice.noRoot();
        GNFastChargeActivity_ activity = Robolectric.buildActivity(GNFastChargeActivity_.class).setup().get();
        TestDevice.runStartedServices(activity);

        DialogFragment dialog = disclaimer(activity, "noroot.html");
        ((CheckBox) dialog.getView().findViewById(R.id.check_dontshowagain)).setChecked(true);
        dialog.getView().findViewById(R.id.ok_button).performClick();
        assertTrue(TestDevice.await(() -> activity.getSupportFragmentManager().findFragmentByTag("fragment_dialog_disclamer") == null));

        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("nz.org.cynorio.android.gnfastcharge.NO_ROOT"));
        // An await whose condition is always true idles the main looper once for 20 ms, which
        // delivers the local broadcast before the assertion.
        TestDevice.await(() -> true);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("fragment_dialog_disclamer"));
    }

    @Test
    public void missingNodeShowsTheNoFastChargePage() {
        TestDevice.install();
        TestDevice.noFastCharge();
        GNFastChargeActivity_ activity = Robolectric.buildActivity(GNFastChargeActivity_.class).setup().get();
        TestDevice.runStartedServices(activity);

        disclaimer(activity, "nofastcharge.html");
        // getOr(true) makes the check fail if the flag was never stored, so passing proves that
        // false was stored.
        assertTrue(!new AppPrefs(activity).getFastChargeSupported().getOr(true));
    }

    private static void boot(StartupState startup) {
        Context context = RuntimeEnvironment.getApplication();
        // The startup state is stored by its enum name before the boot broadcast is sent.
        new AppPrefs(context).getStartupState().put(startup.name());
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Each poll also runs any services started since the last poll, because the boot broadcast
        // only asks for them. The wait ends once root access has left rasNotChecked.
        TestDevice.await(() -> {
            TestDevice.runStartedServices(context);
            return IntentReceiver.rootAccess != RootAccessState.rasNotChecked;
        });
    }

    @Test
    public void bootWithStartupOnSwitchesTheNodeOn() {
        TestDevice.install();
        boot(StartupState.stateOn);
        assertTrue(TestDevice.await(() -> "1".equals(node())));
    }

    @Test
    public void bootWithStartupCurrentKeepsTheKernelState() throws Exception {
        TestDevice.install();
        TestDevice.write(NODE, "1");
        File file = new File(TestDevice.folder(), NODE);
        // Setting the modified time to 0 lets the test see a rewrite even when the value written
        // back is the same "1".
        file.setLastModified(0);
        boot(StartupState.stateCurrent);
        // the restore writes back what the kernel held when the boot read it
        assertTrue(TestDevice.await(() -> file.lastModified() != 0));
        assertEquals("1", node());
    }
}
