/*
 * Drives the main activity end to end under Robolectric. Each test starts it through start(), then
 * works the toolbar menu, the navigation drawer, the pager or the progress bar and checks the
 * intents, preferences and device files that result. Services the activity asks for run only where
 * a test calls TestDevice.runStartedServices, so only the reboot test, which needs root work,
 * calls it.
 */
package nz.org.cynorio.android.gnfastcharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import nz.org.cynorio.android.gnfastcharge.activities.GNFastChargeActivity_;
import nz.org.cynorio.android.gnfastcharge.settings.SettingGroupListActivity_;
import nz.org.cynorio.android.gnfastcharge.util.ProgressBroadcaster;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * install() must come before the activity is built, because it clears the static singletons
     * and the device folder that the activity reads during setup.
     */
    private GNFastChargeActivity_ start() {
        TestDevice.install();
        return Robolectric.buildActivity(GNFastChargeActivity_.class).setup().get();
    }

    @Test
    public void startsWithToolbarDrawerFourPagesAndDefaults() {
        GNFastChargeActivity_ activity = start();
        assertNotNull(activity.getSupportActionBar());
        // The drawer test below relies on this layout: page rows at 0 to 3 and Settings at 6 among
        // the eight children.
        assertEquals(4, ((ViewPager) activity.findViewById(R.id.pager_content)).getAdapter().getCount());
        assertEquals(8, ((ViewGroup) activity.findViewById(R.id.navdrawer_items_list)).getChildCount());
        AppPrefs prefs = new AppPrefs(activity);
        // The first start stores the default preferences and records that the drawer was shown
        // once. That is why the drawer is open and tempHighValue already exists right after setup.
        assertTrue(prefs.getDefaultsSet().get());
        assertTrue(prefs.getDrawerPeeked().get());
        assertTrue(((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.START));
        assertTrue(prefs.getSharedPreferences().contains("tempHighValue"));
    }

    @Test
    public void drawerItemsSwitchPagesAndOpenSettings() {
        GNFastChargeActivity_ activity = start();
        ViewGroup drawer = (ViewGroup) activity.findViewById(R.id.navdrawer_items_list);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager_content);
        int selected = activity.getResources().getColor(R.color.navdrawer_text_color_selected);
        // The loop walks from page 3 down to 0, so every click moves the pager away from the page
        // it is on, including the last click back to page 0 where it started.
        for (int page = 3; page >= 0; page--) {
            drawer.getChildAt(page).performClick();
            // The idle gives the callbacks posted by the drawer click time to switch the page and
            // recolour the title before both are checked.
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            assertEquals(page, pager.getCurrentItem());
            assertEquals(selected, ((TextView) drawer.getChildAt(page).findViewById(R.id.title)).getCurrentTextColor());
        }
        // Child 6 is Settings: the separator sits at 4.
        drawer.getChildAt(6).performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(SettingGroupListActivity_.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuLinksOpenTheBrowser() {
        GNFastChargeActivity_ activity = start();
        // Clicking through the shadow calls the activity's menu handling without showing a menu.
        // Each started intent is then taken from the shadow's queue in order.
        shadowOf(activity).clickMenuItem(R.id.itemListKernels);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString(), intent.getDataString().startsWith("https://downloads.example/list?BRAND="));
        shadowOf(activity).clickMenuItem(R.id.itemGPlusCommunity);
        assertEquals("https://community.example/", shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(activity).clickMenuItem(R.id.itemSubmitKernel);
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().endsWith("ActivitySubmitKernel_"));
    }

    @Test
    public void rebootChoiceReachesTheDeviceAsRoot() throws IOException {
        GNFastChargeActivity_ activity = start();
        TestDevice.runStartedServices(activity);
        // Services were started just above, because the reboot is done by a service. Dialog item 1
        // asks for a reboot into recovery, which the device folder records in its reboot file.
        shadowOf(activity).clickMenuItem(R.id.itemReboot);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(1);
        File reboot = new File(TestDevice.folder(), "reboot");
        // The root command does not finish within the click, so await polls until the file
        // appears; readAllBytes throws if it never does.
        TestDevice.await(reboot::exists);
        assertEquals("recovery", new String(Files.readAllBytes(reboot.toPath())).trim());
    }

    @Test
    public void progressBarFollowsTheWorkCount() {
        GNFastChargeActivity_ activity = start();
        View bar = activity.findViewById(R.id.progress_bar);
        // The work counter is shared by the whole process: settle it first.
        for (int i = 0; i < 10; i++)
            ProgressBroadcaster.stopProgress(activity);
        ProgressBroadcaster.startProgress(activity);
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, bar.getVisibility());
        ProgressBroadcaster.stopProgress(activity);
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        // Once the count falls back, the bar is expected to be INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, bar.getVisibility());
    }
}
