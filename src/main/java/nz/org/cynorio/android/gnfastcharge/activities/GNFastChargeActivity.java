/*
 * Runs the app's main screen: a four-page ViewPager of fast-charge, power-time and CPU fragments,
 * a navigation drawer that drives it, and the in-app billing, ads and unlock state around them.
 * setupViews builds the pager, fragments and drawer once the view and prefs fields are set. After
 * that, selectItem, onPageSelected and onNavItemClicked keep the pager position, subtitle, drawer
 * highlight and selectedItem in step. The previous page's fragment is paused and the new one
 * resumed when it implements UpdateControl, and the same happens around onPause and onResume. The
 * checkout helper is started in onCreate, receives activity results and is stopped in onDestroy,
 * while unlock state decides whether the ad container and the unlock drawer entry are shown.
 */
package nz.org.cynorio.android.gnfastcharge.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mikepenz.aboutlibraries.LibsBuilder;
import com.mikepenz.aboutlibraries.util.Colors;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.ArrayList;

import nz.org.cynorio.android.gnfastcharge.AppPrefs;
import nz.org.cynorio.android.gnfastcharge.CrashAppWrapper;
import nz.org.cynorio.android.gnfastcharge.ExternalLinks;
import nz.org.cynorio.android.gnfastcharge.IntentReceiver;
import nz.org.cynorio.android.gnfastcharge.IntentReceiver_;
import nz.org.cynorio.android.gnfastcharge.R;
import nz.org.cynorio.android.gnfastcharge.ResourceIds;
import nz.org.cynorio.android.gnfastcharge.TrackerSingleton;
import nz.org.cynorio.android.gnfastcharge.fragments.AnnotatedPowerTimesFragment;
import nz.org.cynorio.android.gnfastcharge.fragments.BatteryStatusFragment;
import nz.org.cynorio.android.gnfastcharge.fragments.CpuFragment;
import nz.org.cynorio.android.gnfastcharge.fragments.CpuPieFragment;
import nz.org.cynorio.android.gnfastcharge.fragments.CpuSettingsFragment;
import nz.org.cynorio.android.gnfastcharge.fragments.CpuTimesFragment;
import nz.org.cynorio.android.gnfastcharge.fragments.DisclaimerDialogFragment;
import nz.org.cynorio.android.gnfastcharge.fragments.FastChargeFragment;
import nz.org.cynorio.android.gnfastcharge.fragments.SubmitKernelDialogFragment;
import nz.org.cynorio.android.gnfastcharge.fragments.PowerTimesFragment;
import nz.org.cynorio.android.gnfastcharge.fragments.TabFragmentAdapter;
import nz.org.cynorio.android.gnfastcharge.fragments.UpdateControl;
import nz.org.cynorio.android.gnfastcharge.util.DialogUtils;
import nz.org.cynorio.android.gnfastcharge.util.ProgressBroadcaster;
import nz.org.cynorio.android.gnfastcharge.license.UnlockCheckHandler;
import nz.org.cynorio.android.gnfastcharge.license.UnlockManager;
import nz.org.cynorio.android.gnfastcharge.views.BatteryIcons;
import nz.org.cynorio.android.gnfastcharge.views.IconType;
import nz.org.cynorio.android.gnfastcharge.views.ViewPagerFixed;

import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.Sku;

public class GNFastChargeActivity extends ActionBarActivity implements ViewPager.OnPageChangeListener {
    /**
     * Elapsed-realtime of the last onUnlockChecked call, used to drop calls that arrive less than
     * 1500 ms after the previous one.
     */
    protected long lastUnlockCheck;

    ViewPagerFixed viewPager;

    TabFragmentAdapter pagerAdapter;

    void openKernelList() {
        ExternalLinks.openKernelList(this);
    }

    void openCommunity() {
        ExternalLinks.openCommunity(this);
    }

    protected DrawerLayout drawerLayout;

    private ViewGroup navItemContainer;

    ActionBarDrawerToggle drawerToggle;

    protected SmoothProgressBar progressBar;

    protected LinearLayout navContainer;

    /**
     * When true, the next onResume sends the LICENSE_CHECKED broadcast once and then clears the
     * flag.
     */
    protected boolean sendLicenseBroadcast = false;

    /**
     * Indexed by nav item id. Entries 0–3 title the four pager pages and entries 4–6 the secondary
     * drawer items, in the same order as iconTypes.
     */
    static final int[] titleResIds = {
            R.string.fc_fragment,
            R.string.pw_fragment,
            R.string.cpu,
            R.string.ct_fragment,
            R.string.unlock,
            R.string.action_settings,
            R.string.about,
    };

    private static final IconType[] iconTypes = {
            IconType.rabbet,
            IconType.time,
            IconType.speed,
            IconType.cpu,
            IconType.purchase,
            IconType.settings,
            IconType.about
    };

    Sku licenseChecker;

    Inventory checker;

    Toolbar toolbar;

    /**
     * Created with the activity and tied to its lifecycle: started in onCreate, fed results in
     * onActivityResult, stopped in onDestroy.
     */
    final ActivityCheckout helper = Checkout.forActivity(this, CrashAppWrapper.getInstance().getBillingProcessor());

    com.google.android.gms.ads.AdView adView;

    FrameLayout adContainer;

    MenuItem submitKernelItem;

    boolean shownDisclaimer = false;

    private String currentTitle;

    /**
     * Nav id of the highlighted drawer entry, saved across recreation under
     * "selected_navigation_item"; it starts at page 0.
     */
    private int selectedItem = 0;

    private Handler handler = new Handler();

    /**
     * Pager index whose fragment was last resumed, so that fragment can be paused before the next
     * one is resumed.
     */
    private int currentPage = 0;

    /**
     * Ids in drawer order. The list index equals both the index into navItemViews and the child
     * index in navItemContainer.
     */
    private ArrayList<Integer> navItemIds = new ArrayList<>();

    private View[] navItemViews = null;

    AppPrefs prefs;

    BatteryIcons iconLoader;

    /**
     * Set by markNoRoot and cleared when showNoRootPage shows the page.
     */
    boolean noRootError = false;

    boolean noFastChargeError = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper is started before the purchase flow is created on it.
        helper.start();
        helper.createPurchaseFlow(new PurchaseCallback(this));
        new com.b.a.g(this);
        com.b.a.g.e();
    }

    @Override
    public void onDestroy() {
        // Any exception from stopping billing or destroying the ad is swallowed, so
        // super.onDestroy is still reached.
        try {
            helper.stop();

            if (adView != null) {
                adView.destroy();
                adView = null;
            }
        }
        catch (Exception ignored) {
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts the IntentReceiver service on the application context on every start.
        IntentReceiver_.builder(getApplication()).start();
        // Inventory is loaded again on every start, and InAppPurchaseListener receives the result
        // when it is loaded.
        checker = helper.loadInventory();
        checker.whenLoaded(new InAppPurchaseListener(this));
        // Sends the kernel version, read from the os.version system property, as an analytics
        // event label.
        TrackerSingleton.getInstance(this).getTracker().send(new com.google.android.gms.analytics.HitBuilders.EventBuilder()
                .setCategory("event")
                .setAction("kernel_version")
                .setLabel(System.getProperty("os.version")).build());

        // Only paid-unlock installs run the daily unlock check against the URL from resources.
        if (UnlockManager.isUnlockVersionPaid(this))
            UnlockCheckHandler.checkUnlockDaily(this, getString(R.string.unlock_url));
    }

    public void setupViews() {
        // Runs first so that preference values are stored before any view reads them.
        storeDefaultPreferences();
        setSupportActionBar(toolbar);
        progressBar.setVisibility(View.INVISIBLE);
        pagerAdapter = new TabFragmentAdapter(this, getSupportFragmentManager());
        // A limit of 10 is above the three neighbours of any page, so all four pages stay alive
        // once created.
        viewPager.setOffscreenPageLimit(10);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        // Needs pagerAdapter and the adapter on viewPager, because it looks up existing fragments
        // by the adapter's tags for viewPager.
        setupFragments();
        // selectItem closes the drawer, so it runs before initNavDrawer opens it on first launch;
        // the nav views are then built with item 0 (selectedItem) highlighted.
        setupDrawer();
        selectItem(0);
        initNavDrawer();
        // Must follow initNavDrawer, because hiding the unlock entry reads navItemContainer, which
        // buildNavItems sets.
        updateAdVisibility();
    }

    private void setupDrawer() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close);
        // Posted to the drawer layout, so it runs after the current main-thread work instead of
        // inside setup.
        drawerLayout.post(new SyncStateRunnable(this));
        drawerLayout.setDrawerListener(drawerToggle);
    }

    public void scheduleAdLoad() {
        if (adView == null) {
            AdHandler adLoadHandler = new AdHandler(this);
            // Message 0 is delivered to AdHandler 200 ms later. Repeated calls while adView is
            // still null each queue another message.
            final int msgLoadAd = 0;
            adLoadHandler.sendEmptyMessageDelayed(msgLoadAd, 200);
        }
    }

    /**
     * Bound elsewhere, and released in onStop only while serviceBound is true.
     */
    private ServiceConnection connection = new ReceiverServiceConnection(this);

    IntentReceiver intentReceiver;

    @Override
    public void onStop() {
        super.onStop();

        // The flag guards the unbind, since unbinding a connection that is not bound throws
        // IllegalArgumentException.
        if (serviceBound) {
            unbindService(connection);
            serviceBound = false;
        }
    }

    protected void refreshViews() {
        updateAdVisibility();
        onPostSetup();
    }


    void onUnlockChecked(boolean unlock, int resId, String msg) {
        Log.d("UnlockCheckHandler", "onReceiveUnlockChecked " + unlock + ", " + resId + ", " + msg);

        // Debounce on elapsed time. With the last call at 10000 ms, a call at 11000 is ignored but
        // becomes the new reference, and a call at 12600 (1600 ms later) is processed.
        if (SystemClock.elapsedRealtime() - lastUnlockCheck > 1500) {
            boolean wasPaid = UnlockManager.isUnlockVersionPaid(this);
            UnlockManager.setUnlockVersion(this, unlock);
            updateAdVisibility();

            // A message appears when the unlock is newly granted, and on every processed call that
            // reports no unlock; a repeat grant stays silent.
            if ((unlock && !wasPaid) || !unlock) {
                if (TextUtils.isEmpty(msg))
                    msg = getString(resId);

                // An empty msg has already been replaced by the text of resId. The self-reset case
                // gets the dialog with unlock and dismiss listeners.
                if (resId == R.string.unlock_self_reset)
                    showErrorDialog(this, msg);
                else
                    DialogUtils.showMessage(this, getString(R.string.app_name), msg, null);
            }
        }

        // Updated even when the call was ignored, so a burst of calls each under 1500 ms apart
        // keeps being dropped.
        lastUnlockCheck = SystemClock.elapsedRealtime();
    }

    protected void showProgress() {
        setSupportProgressBarIndeterminateVisibility(true);
        setSupportProgressBarIndeterminate(true);
    }

    protected void onReady() {
    }

    protected void handleErrorIntent(Intent intent) {

        // Only intents flagged as error intents are inspected. The error text is matched without
        // regard to case and turned into a local NO_ROOT or NO_FAST_CHARGE broadcast; any other
        // text sends nothing.
        if (intent.getBooleanExtra("EXTRA_IS_ERROR_INTENT", false)) {
            String error = intent.getStringExtra("error");

            if (!TextUtils.isEmpty(error)) {
                if (error.equalsIgnoreCase("NO ROOT ACCESS")) {
                    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("nz.org.cynorio.android.gnfastcharge.NO_ROOT"));
                } else if (error.equalsIgnoreCase("NO FAST CHARGE")) {
                    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("nz.org.cynorio.android.gnfastcharge.NO_FAST_CHARGE"));
                }
            }
        }

        // The progress indicator is stopped for every intent, whether or not it carried an error.
        ProgressBroadcaster.stopProgress(this);
    }

    void markNoRoot() {
        noRootError = true;
    }

    protected void showNoRootPage() {
        // The flag is cleared before showing, so the page is requested once per markNoRoot.
        noRootError = false;
        DisclaimerDialogFragment.showIfNeeded(this, "noroot.html");
    }

    protected void markNoFastCharge() {
        noFastChargeError = true;
    }

    protected void showNoFastChargePage() {
        // Same pattern as the no-root page: clear the flag, then show the page only if needed.
        noFastChargeError = false;
        DisclaimerDialogFragment.showIfNeeded(this, "nofastcharge.html");
    }

    void runRootCommand(String command) {
        // Runs the chosen reboot command as root through IntentReceiver.
        Intent intent = new Intent("nz.org.cynorio.android.gnfastcharge.RUN_ROOT");
        // A single-element list is sent under "commands", which holds a list of commands.
        ArrayList<String> commands = new ArrayList<>();
        commands.add(command);
        intent.putExtra("commands", commands);
        // Sent through LocalBroadcastManager, so only receivers registered in this process see it.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    boolean serviceBound = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets the checkout helper complete a purchase flow that was started from this activity.
        helper.onActivityResult(requestCode, resultCode, data);
    }

    protected void updateSubmitKernelItem() {
        // The menu item stays enabled only while the stored submitted-kernel value is null or
        // empty.
        if (submitKernelItem != null)
            submitKernelItem.setEnabled(TextUtils.isEmpty(prefs.getKernelSubmitted().get()));
    }

    @Override
    public void onResume() {
        if (adView != null)
            adView.resume();

        // Uses a global broadcast, unlike the local broadcasts used for errors and root commands.
        if (sendLicenseBroadcast) {
            sendBroadcast(new Intent("nz.org.cynorio.android.gnfastcharge.license.LICENSE_CHECKED"));
            sendLicenseBroadcast = false;
        }

        super.onResume();
        updateSubmitKernelItem();
        // pagerAdapter must already be built by setupViews, because the current page's fragment is
        // looked up here.
        if (currentPage > -1) {
            Fragment currentFragment = pagerAdapter.getItem(currentPage);

            if (currentFragment != null)
                if (currentFragment instanceof UpdateControl) {
                    ((UpdateControl) currentFragment).resumeUpdates();
                }
        }
        Handler handler = new Handler();
        // A new local Handler, shadowing the field, runs CheckStateRunnable 2 s after every
        // resume.
        handler.postDelayed(new CheckStateRunnable(this), 2000);
    }

    protected void updateAdVisibility() {
        if (adContainer != null) {
            // Paid versions hide the container. Otherwise it is shown and an ad load is scheduled
            // if no AdView exists yet.
            adContainer.setVisibility(UnlockManager.isAnyPaidVersion(this) ? View.GONE : View.VISIBLE);
            if (adContainer.getVisibility() != View.GONE)
                scheduleAdLoad();
            // Paid versions also lose the unlock entry in the drawer.
            if (UnlockManager.isAnyPaidVersion(this))
                hideNavItem(NAV_UNLOCK, navItemContainer);
        }
    }

    @Override
    public void onPause() {
        // Exceptions from pausing the ad or the fragment are swallowed, so super.onPause is still
        // called.
        try {
            if (adView != null)
                adView.pause();

            if (currentPage > -1) {
                Fragment currentFragment = pagerAdapter.getItem(currentPage);

                if (currentFragment != null)
                    if (currentFragment instanceof UpdateControl) {
                        ((UpdateControl) currentFragment).pauseUpdates();
                    }
            }
        } catch (Exception ignored) {
        }
        super.onPause();
    }

    protected String buildAboutText(Context ctx) {
        Resources resources = getResources();
        // Joins the unlock-dependent text and two resource strings with HTML line breaks; about2
        // is a format string filled with a fixed year string.
        return UnlockManager.getAboutText(ctx) + "<br>" + String.format(resources.getString(R.string.about2), "2015") + "<br>" + resources.getString(R.string.about3);
    }

    // Stores every preference's current (default) value once, then marks the defaults as set.
    @SuppressWarnings("ConstantConditions")
    void storeDefaultPreferences() {
        // Each line writes a preference's current value back, which is its default on first run,
        // so the value becomes stored explicitly.
        if (!prefs.getDefaultsSet().get()) {
            prefs.getLevelLowEnabled().put(prefs.getLevelLowEnabled().get());
            prefs.getLevelLowColour().put(prefs.getLevelLowColour().get());
            prefs.getLevelLowValue().put(prefs.getLevelLowValue().get());
            prefs.getLevelHighEnabled().put(prefs.getLevelHighEnabled().get());
            prefs.getLevelHighColour().put(prefs.getLevelHighColour().get());
            prefs.getLevelHighValue().put(prefs.getLevelHighValue().get());
            prefs.getTempLowEnabled().put(prefs.getTempLowEnabled().get());
            prefs.getTempLowColour().put(prefs.getTempLowColour().get());
            prefs.getTempLowValue().put(prefs.getTempLowValue().get());
            prefs.getTempHighEnabled().put(prefs.getTempHighEnabled().get());
            prefs.getTempHighColour().put(prefs.getTempHighColour().get());
            prefs.getTempHighValue().put(prefs.getTempHighValue().get());
            prefs.getVoltLowEnabled().put(prefs.getVoltLowEnabled().get());
            prefs.getVoltLowColour().put(prefs.getVoltLowColour().get());
            prefs.getVoltLowValue().put(prefs.getVoltLowValue().get());
            prefs.getVoltHighEnabled().put(prefs.getVoltHighEnabled().get());
            prefs.getVoltHighColour().put(prefs.getVoltHighColour().get());
            prefs.getVoltHighValue().put(prefs.getVoltHighValue().get());
            prefs.getColourBatteryCharging().put(prefs.getColourBatteryCharging().get());
            prefs.getColourBatteryDischarging().put(prefs.getColourBatteryDischarging().get());
            prefs.getColourBatteryFull().put(prefs.getColourBatteryFull().get());
            prefs.getColourBatteryNotCharging().put(prefs.getColourBatteryNotCharging().get());
            prefs.getColourHealthCold().put(prefs.getColourHealthCold().get());
            prefs.getColourHealthGood().put(prefs.getColourHealthGood().get());
            prefs.getColourHealthDead().put(prefs.getColourHealthDead().get());
            prefs.getColourHealthOverheat().put(prefs.getColourHealthOverheat().get());
            prefs.getColourHealthOverVoltage().put(prefs.getColourHealthOverVoltage().get());
            prefs.getColourHealthUnspecifiedFailure().put(prefs.getColourHealthUnspecifiedFailure().get());
            prefs.getTempInFahrenheit().put(prefs.getTempInFahrenheit().get());

            // Setting the flag last means an interrupted first run simply repeats the whole copy
            // next time.
            prefs.getDefaultsSet().put(true);
        }
    }

    protected void checkLicense() {
        // Without a license SKU nothing is queried. Otherwise StatusQueryTask runs once the
        // checkout helper is ready.
        if (licenseChecker != null) {
            helper.whenReady(new StatusQueryTask(this));
        }
    }

    boolean largeLayout;

    protected void showErrorDialog(Context ctx, String message) {
        // Unlike the plain message, this dialog gets an UnlockClickListener for the given context
        // and a dismiss listener.
        DialogUtils.showMessage(
                ctx,
                ctx.getString(R.string.app_name),
                message,
                new UnlockClickListener(this, ctx),
                new DismissDialogListener(this)
        );
    }

    void openKernelSubmit() {
        // On large layouts the submit form opens as a dialog instead of its screen.
        if (largeLayout) {
            SubmitKernelDialogFragment.show(this);
        } else {
            ActivitySubmitKernel_.intent(this).start();
        }
    }

    void onPostSetup() {
    }

    void showRebootDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.item_reboot);
        // The chosen index in reboot_choices is handled by RebootDialogListener, and cancel does
        // nothing.
        builder.setItems(R.array.reboot_choices, new RebootDialogListener(this));
        builder.setNegativeButton(android.R.string.cancel, new NoOpClickListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The drawer toggle gets the first chance, so the home button opens and closes the drawer
        // instead of reaching other handlers.
        if (drawerToggle.onOptionsItemSelected(item))
            return true;

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        // Any exception here, including one from super, is swallowed.
        try {
            outState.putInt("selected_navigation_item", selectedItem);
            // An open disclaimer dialog is dismissed before state is saved.
            DisclaimerDialogFragment.dismissIfShown();

            super.onSaveInstanceState(outState);
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        if (savedInstanceState.containsKey("selected_navigation_item")) {
            // Runs before super, restoring pager page, subtitle and highlight from the saved nav
            // id.
            selectItem(savedInstanceState.getInt("selected_navigation_item"));
        }

        super.onRestoreInstanceState(savedInstanceState);
    }

    protected void selectItem(int position) {
        // Smooth-scrolls the pager. When a swipe called this through onPageSelected, the target is
        // already the current page.
        viewPager.setCurrentItem(position, true);
        setTitle(pagerAdapter.getPageTitle(position));
        selectedItem = position;
        highlightNavItem(position);
        drawerLayout.closeDrawer(Gravity.START);
    }

    @Override
    public void setTitle(CharSequence title) {
        // The page title goes to the action bar subtitle, not the title.
        currentTitle = title.toString();
        getSupportActionBar().setSubtitle(currentTitle);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded so the drawer toggle keeps its state after rotation and similar changes.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // The outgoing page's fragment is paused before the new one is resumed, so only the
        // visible page keeps updating although all pages stay alive.
        if (currentPage > -1) {
            Fragment currentFragment = pagerAdapter.getItem(currentPage);

            if (currentFragment != null)
                if (currentFragment instanceof UpdateControl) {
                    ((UpdateControl) currentFragment).pauseUpdates();
                }
        }
        // Updates subtitle, highlight and selectedItem for the swiped-to page and closes the
        // drawer.
        selectItem(position);
        Fragment currentFragment = pagerAdapter.getItem(position);

        if (currentFragment != null)
            if (currentFragment instanceof UpdateControl) {
                ((UpdateControl) currentFragment).resumeUpdates();
            }
        // Recorded last, so the next page change or onPause pauses this page.
        currentPage = position;
    }

    final void showAboutLibraries() {
        // The same primary colour is passed for both colour slots.
        Colors libConfig = new Colors(
                getResources().getColor(R.color.material_primary),
                getResources().getColor(R.color.material_primary)
        );

        // ResourceIds fields are passed to the library for detecting libraries, alongside
        // auto-detection.
        LibsBuilder libsBuilder = new LibsBuilder()
                .withFields(ResourceIds.class.getFields())
                .withAboutIconShown(true)
                .withVersionShown(true)
                .withActivityColor(libConfig)
                .withActivityTitle(getString(R.string.about) + " " + getString(R.string.app_name))
                .withLicenseShown(true)
                .withAboutDescription(buildAboutText(this))
                .withAutoDetect(true
                );
        // Names libraries explicitly in addition to those found by auto-detection.
        libsBuilder.withLibraries("updateChecker",
                "AndroidAnnotations",
                "NineOldAndroids",
                "RetroFit",
                "smoothprogressbar",
                "aboutlibraries",
                "androidBetterpickers"
        );
        libsBuilder.start(this);
    }

    protected void setupFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the FragmentManager still holds the old page fragments under the
        // pager's tags. Reusing them keeps state, and new ones are built only when absent.
        BatteryStatusFragment batteryStatusFragment = (BatteryStatusFragment) fragmentManager.findFragmentByTag(pagerAdapter.getItemTag(viewPager, 0));
        if (batteryStatusFragment == null) batteryStatusFragment = FastChargeFragment.builder().build();
        // The order of addPage fixes page indexes 0–3, which match NAV_FASTCHARGE to NAV_CPU_TIMES
        // and the first four titleResIds.
        pagerAdapter.addPage(batteryStatusFragment, R.string.fc_fragment);
        PowerTimesFragment powerTimesFragment = (PowerTimesFragment) fragmentManager.findFragmentByTag(pagerAdapter.getItemTag(viewPager, 1));
        if (powerTimesFragment == null) powerTimesFragment = AnnotatedPowerTimesFragment.builder().build();
        pagerAdapter.addPage(powerTimesFragment, R.string.pw_fragment);
        CpuSettingsFragment cpuFragment = (CpuSettingsFragment) fragmentManager.findFragmentByTag(pagerAdapter.getItemTag(viewPager, 2));
        if (cpuFragment == null) cpuFragment = CpuFragment.builder().build();
        pagerAdapter.addPage(cpuFragment, R.string.cpu);
        CpuPieFragment cpuTimes = (CpuPieFragment) fragmentManager.findFragmentByTag(pagerAdapter.getItemTag(viewPager, 3));
        if (cpuTimes == null) cpuTimes = CpuTimesFragment.builder().build();
        pagerAdapter.addPage(cpuTimes, R.string.ct_fragment);
    }

    // Opens the drawer on first launch only, remembering that it has been shown.
    private void initNavDrawer() {
        drawerLayout.setStatusBarBackgroundColor(getResources().getColor(R.color.theme_primary_dark));
        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
        populateNavItems();
        // An unset drawer-peeked preference counts as false; it is set to true before the drawer
        // opens.
        if (!prefs.getDrawerPeeked().getOr(false)) {
            prefs.getDrawerPeeked().put(true);
            drawerLayout.openDrawer(Gravity.START);
        }
    }

    /**
     * Nav ids 0–3 equal the pager page indexes, and every id except the separator indexes
     * titleResIds and iconTypes.
     */
    private static final int NAV_FASTCHARGE = 0;

    private static final int NAV_POWER_TIMES = 1;

    private static final int NAV_CPU_STATUS = 2;

    private static final int NAV_CPU_TIMES = 3;

    /**
     * Negative, so it is outside both arrays and is never treated as a page.
     */
    private static final int NAV_SEPARATOR = -2;

    private static final int NAV_UNLOCK = 4;

    private static final int NAV_SETTINGS = 5;

    private static final int NAV_ABOUT = 6;

    // Secondary items sit after the separator, so their child index is shifted by one.
    private void hideNavItem(int itemId, ViewGroup navContainer){
        // For example NAV_UNLOCK (4) is child 5, because the separator occupies child 4. An index
        // with no child is ignored.
        int actualId = isSecondaryItem(itemId) ? itemId + 1 : itemId;
        View navItemView = navContainer.getChildAt(actualId);
        if (navItemView != null)
            navItemView.setVisibility(View.GONE);
    }

    private View createNavItem(int itemId, ViewGroup navContainer) {
        boolean selected = (selectedItem == itemId);
        // The separator uses its own layout and gets no icon, title or click listener.
        int res = itemId == NAV_SEPARATOR ? R.layout.navdrawer_separator : R.layout.navdrawer_item;
        View view = getLayoutInflater().inflate(res, navContainer, false);

        if (!isSeparator(itemId)) {
            ImageView iconView = (ImageView) view.findViewById(R.id.icon);
            TextView titleView = (TextView) view.findViewById(R.id.title);
            // An id outside the arrays gets no icon and title resource 0. An icon of none also
            // hides the icon view.
            IconType icon = (itemId >= 0 && itemId < iconTypes.length) ?
                    iconTypes[itemId] : IconType.none;
            int title = itemId >= 0 && itemId < titleResIds.length ? titleResIds[itemId] : 0;
            iconView.setVisibility((icon == IconType.none) ? View.GONE :
                    View.VISIBLE);

            if (icon != IconType.none)
                iconView.setImageDrawable(iconLoader.getDrawable(icon));

            titleView.setText(getString(title));
            styleNavItem(view, itemId, selected);

            // Clicks go through onNavItemClicked with this item's id.
            view.setOnClickListener(new NavItemClickListener(this, itemId));
        }

        return view;
    }

    private boolean isSecondaryItem(int itemId) {
        // These three ids are not pager pages; clicking them runs SecondaryNavRunnable instead of
        // changing the page.
        return itemId == NAV_SETTINGS || itemId == NAV_ABOUT || itemId == NAV_UNLOCK;
    }

    private boolean isSeparator(int itemId) {
        return itemId == NAV_SEPARATOR;
    }

    private void styleNavItem(View view, int itemId, boolean selected) {
        if (!isSeparator(itemId)) {
            ImageView iconView = (ImageView) view.findViewById(R.id.icon);
            TextView titleView = (TextView) view.findViewById(R.id.title);

            // The text colour and icon tint both switch between the selected and normal resource
            // colours.
            titleView.setTextColor(selected ?
                    getResources().getColor(R.color.navdrawer_text_color_selected) :
                    getResources().getColor(R.color.navdrawer_text_color));

            iconView.setColorFilter(selected ?
                    getResources().getColor(R.color.navdrawer_icon_tint_selected) :
                    getResources().getColor(R.color.navdrawer_icon_tint));
        }
    }

    private void populateNavItems() {
        navItemIds.clear();
        // Four page items, then the separator, then the secondary items. This order fixes the
        // child indexes used by hideNavItem.
        navItemIds.add(NAV_FASTCHARGE);
        navItemIds.add(NAV_POWER_TIMES);
        navItemIds.add(NAV_CPU_STATUS);
        navItemIds.add(NAV_CPU_TIMES);
        navItemIds.add(NAV_SEPARATOR);
        navItemIds.add(NAV_UNLOCK);
        navItemIds.add(NAV_SETTINGS);
        navItemIds.add(NAV_ABOUT);
        buildNavItems();
        // The unlock entry is also hidden here when UnlockManager reports the app as unlocked,
        // separately from the paid check in updateAdVisibility.
        if (UnlockManager.isUnlocked(this))
            hideNavItem(NAV_UNLOCK, navItemContainer);
    }

    private void buildNavItems() {
        // Sets navItemContainer, which hideNavItem later reads. Before the first build that field
        // is null.
        navItemContainer = navContainer;
        // Rebuilding replaces every view, and the highlight comes from selectedItem in
        // createNavItem.
        navItemViews = new View[navItemIds.size()];
        navItemContainer.removeAllViews();
        int i = 0;

        for (int itemId : navItemIds) {
            navItemViews[i] = createNavItem(itemId, navItemContainer);
            navItemContainer.addView(navItemViews[i]);
            ++i;
        }
    }

    private void highlightNavItem(int itemId) {
        if (navItemViews == null)
            return;

        // Matches by id, not by position, so highlighting id 4 (unlock) styles child 5. The
        // separator is skipped by styleNavItem.
        for (int i = 0; i < navItemViews.length; ++i) {
            if (i < navItemIds.size()) {
                int id = navItemIds.get(i);
                styleNavItem(navItemViews[i], id, itemId == id);
            }
        }
    }

    void showLockedPage(int itemId, String title) {
        if (navItemViews == null)
            return;

        for (int i = 0; i < navItemViews.length; ++i) {
            if (i < navItemIds.size()) {
                int id = navItemIds.get(i);

                // Only the first entry with this id is retitled; an id not in the list changes
                // nothing.
                if (id == itemId) {
                    TextView titleView = (TextView) navItemViews[i].findViewById(R.id.title);

                    if (titleView != null)
                        titleView.setText(title);

                    return;
                }
            }
        }
    }


    final void onNavItemClicked(final int itemId) {
        // Clicking the current item only closes the drawer.
        if (itemId == selectedItem) {
            drawerLayout.closeDrawer(Gravity.START);
        } else if (isSecondaryItem(itemId)) {
            handler.postDelayed(new SecondaryNavRunnable(this, itemId),
                    250);
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            // The page change runs 250 ms later, but the highlight moves to the clicked item at
            // once.
            handler.postDelayed(new SetPageRunnable(this, itemId),
                    250);
            highlightNavItem(itemId);
            drawerLayout.closeDrawer(Gravity.START);
        }
    }

    final void setPage(int page) {
        // Changing the page leads through onPageSelected, which updates the subtitle, selectedItem
        // and the fragment pause and resume.
        viewPager.setCurrentItem(page, true);
    }

}
