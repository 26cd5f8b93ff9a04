/*
 * Wires the main activity's views, lifecycle, menu and broadcasts. onCreate installs its own view
 * notifier and initialises prefs, the layout flag, the icon loader and saved state. It then
 * registers two local receivers for the whole lifetime of the activity and finally sets the
 * layout. That setContentView call fires onViewChanged, which looks up the views and runs
 * setupViews. Eight more receivers are registered in onResume and removed in onPause, so they only
 * deliver while the activity is in the foreground. Root commands are queued on a background
 * executor instead of running on the calling thread.
 */
package nz.org.cynorio.android.gnfastcharge.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import nz.org.cynorio.android.gnfastcharge.AppPrefs;
import nz.org.cynorio.android.gnfastcharge.R;
import nz.org.cynorio.android.gnfastcharge.views.AppBatteryIcons;
import nz.org.cynorio.android.gnfastcharge.views.ViewPagerFixed;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GNFastChargeActivity_ extends GNFastChargeActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Every setContentView overload notifies through this notifier. The one listener that
     * initialize registers on it is this activity, so every layout change re-runs onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Each filter is paired with the receiver declared after it, and its action is added in
     * initialize. NO_FAST_CHARGE and NO_ROOT each have two pairs: one registered for the
     * activity's lifetime and one registered only while the activity is resumed.
     */
    private final IntentFilter noFastChargeFilter_ = new IntentFilter();
    private final BroadcastReceiver noFastChargeReceiver_ = new NoFastChargeReceiver(this);
    private final IntentFilter noRootFilter_ = new IntentFilter();
    private final BroadcastReceiver noRootReceiver_ = new MarkNoRootReceiver(this);
    private final IntentFilter licenseCheckedFilter_ = new IntentFilter();
    private final BroadcastReceiver licenseCheckedReceiver_ = new RefreshReceiver(this);
    private final IntentFilter hasFastChargeFilter_ = new IntentFilter();
    private final BroadcastReceiver hasFastChargeReceiver_ = new HasFastChargeReceiver(this);
    private final IntentFilter noFastChargeLocalFilter_ = new IntentFilter();
    private final BroadcastReceiver noFastChargeLocalReceiver_ = new NoFastChargeLocalReceiver(this);
    private final IntentFilter progressStartFilter_ = new IntentFilter();
    private final BroadcastReceiver progressStartReceiver_ = new ProgressStartReceiver(this);
    private final IntentFilter checkKernelFilter_ = new IntentFilter();
    private final BroadcastReceiver checkKernelReceiver_ = new CheckKernelReceiver(this);
    private final IntentFilter progressStopFilter_ = new IntentFilter();
    private final BroadcastReceiver progressStopReceiver_ = new ProgressStopReceiver(this);
    private final IntentFilter unlockCheckedFilter_ = new IntentFilter();
    private final BroadcastReceiver unlockCheckedReceiver_ = new UnlockReceiver(this);
    private final IntentFilter noRootLocalFilter_ = new IntentFilter();
    private final BroadcastReceiver noRootLocalReceiver_ = new NoRootReceiver(this);

    public void onCreate(Bundle savedInstanceState) {
        // While this notifier is current, the registerOnViewChangedListener call in initialize
        // attaches the activity to it. The previous notifier is restored once super.onCreate
        // returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The view fields are assigned here, after super.onCreate has returned, because this
        // override fires onViewChanged. Before this line they are still null.
        setContentView(R.layout.main);
    }

    private void initialize( Bundle savedInstanceState) {
        prefs = new AppPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        largeLayout = getResources().getBoolean(R.bool.large_layout);
        iconLoader = AppBatteryIcons.getInstance(this);
        // Restoring before super.onCreate means shownDisclaimer already holds the saved value while
        // the base onCreate runs.
        restoreState( savedInstanceState);
        // A window feature must be requested before any content is added. That holds here because
        // setContentView is only called at the end of onCreate.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        noFastChargeFilter_.addAction("nz.org.cynorio.android.gnfastcharge.NO_FAST_CHARGE");
        // This receiver and noRootReceiver_ are registered once per creation and removed in
        // onDestroy, so they also receive while the activity is paused.
        LocalBroadcastManager.getInstance(this).registerReceiver(noFastChargeReceiver_, noFastChargeFilter_);
        noRootFilter_.addAction("nz.org.cynorio.android.gnfastcharge.NO_ROOT");
        LocalBroadcastManager.getInstance(this).registerReceiver(noRootReceiver_, noRootFilter_);
        // These filters only get their action here. Their receivers are registered in onResume.
        licenseCheckedFilter_.addAction("nz.org.cynorio.android.gnfastcharge.license.LICENSE_CHECKED");
        hasFastChargeFilter_.addAction("nz.org.cynorio.android.gnfastcharge.HAS_FAST_CHARGE");
        noFastChargeLocalFilter_.addAction("nz.org.cynorio.android.gnfastcharge.NO_FAST_CHARGE");
        progressStartFilter_.addAction("nz.org.cynorio.android.gnfastcharge.PROGRESS_START");
        checkKernelFilter_.addAction("nz.org.cynorio.android.gnfastcharge.CHECK_KERNEL");
        progressStopFilter_.addAction("nz.org.cynorio.android.gnfastcharge.PROGRESS_STOP");
        unlockCheckedFilter_.addAction("nz.org.cynorio.android.gnfastcharge.license.UNLOCK_CHECKED");
        noRootLocalFilter_.addAction("nz.org.cynorio.android.gnfastcharge.NO_ROOT");
    }

    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // Passing the activity as the HasViews lets onViewChanged resolve ids against the layout
        // that was just set.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, android.view.ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry point for building an intent that launches this activity.
     */
    public static GNFastChargeIntentBuilder intent(Context context) {
        return new GNFastChargeIntentBuilder(context);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below ECLAIR, only the first back key event of a press (repeat count 0) calls
        // onBackPressed. super.onKeyDown still runs afterwards in every case.
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
        {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves the matching field null. setupViews runs only after all six fields
        // are assigned, so it can use any of them.
        drawerLayout = ((DrawerLayout) hasViews.findViewById(R.id.drawer_layout));
        navContainer = ((LinearLayout) hasViews.findViewById(R.id.navdrawer_items_list));
        viewPager = ((ViewPagerFixed) hasViews.findViewById(R.id.pager_content));
        adContainer = ((FrameLayout) hasViews.findViewById(R.id.ad_frame));
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        progressBar = ((SmoothProgressBar) hasViews.findViewById(R.id.progress_bar));
        setupViews();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        // submitKernelItem is null if R.menu.menu has no itemSubmitKernel entry.
        submitKernelItem = menu.findItem(R.id.itemSubmitKernel);
        // This runs after submitKernelItem is looked up, so it sees the item from the menu just
        // inflated.
        updateSubmitKernelItem();
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // The four known ids each run their action and report the event as handled. Any other id
        // is passed to super, and its result is returned.
        switch (item.getItemId()) {
            case (R.id.itemGPlusCommunity):
                openCommunity();
                handled = true;
                break;
            case (R.id.itemListKernels):
                openKernelList();
                handled = true;
                break;
            case (R.id.itemSubmitKernel):
                openKernelSubmit();
                handled = true;
                break;
            case (R.id.itemReboot):
                showRebootDialog();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one restoreState reads, otherwise shownDisclaimer would fall back
        // to false after recreation.
        outState.putBoolean("mShownDisclaimer", shownDisclaimer);
    }

    private void restoreState( Bundle savedInstanceState) {
        // On a fresh start the bundle is null and shownDisclaimer keeps its default.
        if (savedInstanceState!=null) {
            shownDisclaimer = savedInstanceState.getBoolean("mShownDisclaimer");
        }
    }

    public void onDestroy() {
        // Only the two receivers registered in initialize are removed here. The other eight are
        // removed in onPause.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(noFastChargeReceiver_);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(noRootReceiver_);
        super.onDestroy();
    }

    public void onResume() {
        super.onResume();
        // licenseChecked, progressStart, checkKernel, progressStop and unlockChecked go through
        // Context.registerReceiver, so they can receive broadcasts from outside the app. The other
        // three use LocalBroadcastManager. onPause must undo exactly this set, because
        // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered.
        registerReceiver(licenseCheckedReceiver_, licenseCheckedFilter_);
        LocalBroadcastManager.getInstance(this).registerReceiver(hasFastChargeReceiver_, hasFastChargeFilter_);
        LocalBroadcastManager.getInstance(this).registerReceiver(noFastChargeLocalReceiver_, noFastChargeLocalFilter_);
        registerReceiver(progressStartReceiver_, progressStartFilter_);
        registerReceiver(checkKernelReceiver_, checkKernelFilter_);
        registerReceiver(progressStopReceiver_, progressStopFilter_);
        registerReceiver(unlockCheckedReceiver_, unlockCheckedFilter_);
        LocalBroadcastManager.getInstance(this).registerReceiver(noRootLocalReceiver_, noRootLocalFilter_);
    }

    public void onPause() {
        // Mirrors onResume receiver by receiver, each through the same manager it was registered
        // with.
        unregisterReceiver(licenseCheckedReceiver_);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(hasFastChargeReceiver_);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(noFastChargeLocalReceiver_);
        unregisterReceiver(progressStartReceiver_);
        unregisterReceiver(checkKernelReceiver_);
        unregisterReceiver(progressStopReceiver_);
        unregisterReceiver(unlockCheckedReceiver_);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(noRootLocalReceiver_);
        super.onPause();
    }

    /**
     * Runs the base runRootCommand on a BackgroundExecutor thread with no delay, so the caller
     * returns at once. RebootDialogListener passes its reboot command through here.
     */
    public void runRootCommand(final String command) {
        BackgroundExecutor.execute(new RootCommandTask(this, "", 0, "", command));
    }

    /**
     * Gives the background task a path to the base implementation. Calling runRootCommand from the
     * task would dispatch back to the override above and queue the command again.
     */
    void superRunRootCommand(String command) {
        super.runRootCommand(command);
    }

}
