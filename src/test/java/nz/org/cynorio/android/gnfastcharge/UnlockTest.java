/*
 * Robolectric tests of how the app behaves while it is not paid for: buying with no billing
 * service, a key refused by a local UnlockServer, a key check with no network, a licence reset
 * from settings, and the About screen. Most tests build the main activity through start(), act on
 * it, and then read the result from the latest AlertDialog or from views found by id. cleanUp runs
 * after each test and undoes the stored licence, the unlock URL property and the server, so no
 * test sees what an earlier one left behind.
 */
package nz.org.cynorio.android.gnfastcharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.support.v4.preference.PreferenceFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.mikepenz.aboutlibraries.ui.LibsActivity;
import com.mikepenz.aboutlibraries.ui.adapter.LibsRecyclerViewAdapter;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import nz.org.cynorio.android.gnfastcharge.activities.ActivityPreferences_;
import nz.org.cynorio.android.gnfastcharge.activities.GNFastChargeActivity_;
import nz.org.cynorio.android.gnfastcharge.license.UnlockCheckHandler;
import nz.org.cynorio.android.gnfastcharge.license.UnlockManager;
import nz.org.cynorio.android.unlockchecker.UnlockService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.UnlockServer;

@RunWith(RobolectricTestRunner.class)
public class UnlockTest {

    /**
     * Only unlockKeyIsRefusedByTheServer starts a server; in every other test this stays null, and
     * cleanUp checks for that.
     */
    private UnlockServer server;

    @After
    public void cleanUp() {
        // Clears any licence a test stored, such as the in-app token that
        // licenceResetFromSettingsClearsTheTokens writes.
        UnlockManager.resetLicense(RuntimeEnvironment.getApplication());
        // Removes the server address that unlockKeyIsRefusedByTheServer sets, so no later check is
        // sent to a server that has already been stopped.
        System.clearProperty("gnfastcharge.unlockUrl");
        if (server != null)
            server.stop();
    }

    /**
     * TestDevice.install runs before setup(), because setup() already takes the activity through
     * create, start and resume.
     */
    private GNFastChargeActivity_ start() {
        TestDevice.install();
        GNFastChargeActivity_ activity = Robolectric.buildActivity(GNFastChargeActivity_.class).setup().get();
        // The app ignores unlock results that come within 1.5 s of the previous one, counted from
        // boot; a device has been up longer than that.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return activity;
    }

    /**
     * Reads every text in the dialog window, so a test can match the title or the message without
     * knowing the dialog's layout ids.
     */
    private static String dialogText(AlertDialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    /**
     * Walks the view tree depth first, taking a view's own text before its children's, with one
     * line per TextView. For example, a layout holding the TextViews "A" and "B" gives "A\nB\n",
     * and an empty TextView adds just "\n".
     */
    private static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView)
            all.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                all.append(texts(((ViewGroup) view).getChildAt(i)));
        return all.toString();
    }

    @Test
    public void withoutBillingServiceUnlockAndPurchaseLeaveTheAppUnpaidWithAds() {
        GNFastChargeActivity_ activity = start();
        // Drawer rows are found by position: 5 is Unlock here and 7 is About below, so adding or
        // moving a drawer item breaks these tests.
        ViewGroup drawer = (ViewGroup) activity.findViewById(R.id.navdrawer_items_list);
        // No billing service: the product is unsupported, so Unlock finds nothing to buy.
        drawer.getChildAt(5).performClick();
        // Idles long enough for the callbacks posted by the Unlock click to run before the paid
        // state and the ads are checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(UnlockManager.isAnyPaidVersion(activity));
        FrameLayout ads = (FrameLayout) activity.findViewById(R.id.ad_frame);
        assertEquals(View.VISIBLE, ads.getVisibility());
        // The first child of the ad frame must be an AdView whose text holds the admob id; on
        // failure the message shows all of the frame's text.
        assertTrue(texts(ads), ads.getChildAt(0) instanceof AdView && texts(ads).contains(activity.getString(R.string.admob_id)));

        // A purchase screen that returns no result ends the purchase flow in the app's error.
        shadowOf(activity).callOnActivityResult(51966, Activity.RESULT_CANCELED, null);
        // Runs the error handling posted after the activity result, so the purchase error dialog
        // exists before it is read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(dialogText(ShadowAlertDialog.getLatestAlertDialog()).contains("In-App Purchase"));
        assertFalse(UnlockManager.isAnyPaidVersion(activity));
    }

    @Test
    public void unlockKeyIsRefusedByTheServer() throws Exception {
        // The test expects this server to record each key it is sent (checked below) and to refuse
        // it.
        server = UnlockServer.start();
        // The check below is expected to send its request to this address, since the assertion on
        // server.keys() would fail otherwise.
        System.setProperty("gnfastcharge.unlockUrl", server.url());
        GNFastChargeActivity_ activity = start();
        // The key is stored under the preference name flable, where the check finds the key it
        // sends.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("flable", "KEY-1234").commit();

        // As the licence settings page does when it is shown.
        UnlockCheckHandler.checkUnlockWithUrl(activity, activity.getString(R.string.unlock_url), false);
        // Robolectric records started services but does not run them. The loop takes recorded
        // intents until it finds the one aimed at UnlockService and skips the others. If none is
        // found, getNextStartedService returns null and the test fails with a
        // NullPointerException.
        Intent started;
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (started.getComponent() == null || !started.getComponent().getClassName().equals(UnlockService.class.getName()));
        TestDevice.startService(started);
        // Polls at most 100 times. Each pass sleeps 50 ms to give the server's reply time to
        // arrive, then runs 20 ms of main-looper work. That is about 5 s of real time; if no
        // dialog appears by then, dialogText fails on null.
        for (int i = 0; i < 100 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }

        // Exactly one request, carrying the stored key, reached the server.
        assertEquals(Collections.singletonList("KEY-1234"), server.keys());
        assertTrue(dialogText(ShadowAlertDialog.getLatestAlertDialog()).contains("Unlock key KEY-1234 was refused."));
        assertFalse(UnlockManager.isAnyPaidVersion(activity));
    }

    @Test
    public void withoutNetworkTheKeyCheckGivesTheNoNetworkMessage() {
        GNFastChargeActivity_ activity = start();
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("flable", "KEY-1234").commit();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both mobile and Wi-Fi are marked disconnected, so the check finds no network to use.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI})
            shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));

        UnlockCheckHandler.checkUnlockWithUrl(activity, activity.getString(R.string.unlock_url), false);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        assertTrue(dialogText(ShadowAlertDialog.getLatestAlertDialog()).contains(activity.getString(R.string.unlock_nonetwork)));
        assertFalse(UnlockManager.isAnyPaidVersion(activity));
    }

    @Test
    public void licenceResetFromSettingsClearsTheTokens() {
        // The application context is used because no activity exists yet in this test.
        Context app = RuntimeEnvironment.getApplication();
        // A token written on this device still matches after the process restarts.
        UnlockManager.setInAppPaidVersion(app, true);
        // The assertion follows resetCachedStates, so it passes only if the paid state survives
        // that reset.
        UnlockManager.resetCachedStates();
        assertTrue(UnlockManager.isInAppPaidVersion(app));

        TestDevice.install();
        ActivityPreferences_ settings = Robolectric.buildActivity(ActivityPreferences_.class).setup().get();
        PreferenceFragment page = (PreferenceFragment) settings.getSupportFragmentManager().findFragmentById(R.id.content);
        Preference recheck = page.findPreference("rechecklicense");
        // Calls the preference's click listener directly rather than clicking a row of the
        // settings list.
        recheck.getOnPreferenceClickListener().onPreferenceClick(recheck);

        // Drops cached state again, so the check below reads what the reset left stored.
        // isAnyPaidVersion covers every kind of paid state.
        UnlockManager.resetCachedStates();
        assertFalse(UnlockManager.isAnyPaidVersion(app));
        assertTrue(dialogText(ShadowAlertDialog.getLatestAlertDialog()).contains(app.getString(R.string.license_reset_message)));
    }

    @Test
    public void aboutShowsTheUnpaidTextAndTheLibraries() {
        GNFastChargeActivity_ activity = start();
        ViewGroup drawer = (ViewGroup) activity.findViewById(R.id.navdrawer_items_list);
        drawer.getChildAt(7).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // The About click is only recorded; the screen is then built from that intent, so the
        // extras it carries set up the list.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LibsActivity.class.getName(), next.getComponent().getClassName());
        LibsActivity about = Robolectric.buildActivity(LibsActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        String text = texts(about.getWindow().getDecorView());
        assertTrue(text, text.contains(activity.getString(R.string.about_unpaid)));
        // The list shows only the rows that fit, so the library names are read from its adapter.
        LibsRecyclerViewAdapter list = (LibsRecyclerViewAdapter) ((RecyclerView) about.findViewById(R.id.cardListView)).getAdapter();
        StringBuilder names = new StringBuilder();
        for (int i = 1; i < list.getItemCount(); i++)
            names.append(list.getItem(i).getLibraryName()).append('\n');
        // Names are joined with '\n' and matched with name + "\n", so each name must end a line.
        // For example, "Checkout" matches "Checkout\n" but not "Checkout library\n".
        for (String name : new String[]{"AndroidAnnotations", "Smoothprogressbar", "ACRA", "Checkout", "Update checker"})
            assertTrue(names.toString(), names.toString().contains(name + "\n"));
    }
}
