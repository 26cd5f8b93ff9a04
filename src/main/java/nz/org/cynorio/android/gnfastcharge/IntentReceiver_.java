/*
 * Subclass of IntentReceiver that wires the service into LocalBroadcastManager and moves its
 * blocking work off the calling thread. onCreate builds the settings helpers and registers eleven
 * receivers with one action each, and onDestroy unregisters the same eleven. runCommandLoop and
 * checkRootAccess are overridden to hand a task to the AndroidAnnotations BackgroundExecutor;
 * those tasks come back through the static runSuper methods, which reach the base implementations
 * through private wrappers that call super.
 */
package nz.org.cynorio.android.gnfastcharge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import nz.org.cynorio.android.gnfastcharge.util.ContextHelper;

public final class IntentReceiver_ extends IntentReceiver {

    /**
     * Each receiver below is constructed with this service and paired with its own filter.
     */
    private final IntentFilter rootAccessFilter = new IntentFilter();
    private final BroadcastReceiver rootAccessReceiver = new RootAccessReceiver(this);
    private final IntentFilter bootFilter = new IntentFilter();
    private final BroadcastReceiver bootReceiver = new InternalBootReceiver(this);
    private final IntentFilter setSpeedFilter = new IntentFilter();
    private final BroadcastReceiver setSpeedReceiver = new CpuSpeedReceiver(this);
    private final IntentFilter cpuTimesFilter = new IntentFilter();
    private final BroadcastReceiver cpuTimesReceiver = new CpuTimesReceiver(this);
    private final IntentFilter cpuPossibleFilter = new IntentFilter();
    private final BroadcastReceiver cpuPossibleReceiver = new CpuPossibleReceiver(this);
    private final IntentFilter rootGotFilter = new IntentFilter();
    private final BroadcastReceiver rootGotReceiver = new RootCheckReceiver(this);
    private final IntentFilter runRootFilter = new IntentFilter();
    private final BroadcastReceiver runRootReceiver = new CommandSetReceiver(this);
    private final IntentFilter setGovernorFilter = new IntentFilter();
    private final BroadcastReceiver setGovernorReceiver = new GovernorReceiver(this);
    private final IntentFilter fastChargeStateFilter = new IntentFilter();
    private final BroadcastReceiver fastChargeStateReceiver = new FastChargeStateReceiver(this);
    private final IntentFilter hasFastChargeFilter = new IntentFilter();
    private final BroadcastReceiver hasFastChargeReceiver = new FastChargeSupportReceiver(this);
    private final IntentFilter cpuInfoFilter = new IntentFilter();
    private final BroadcastReceiver cpuInfoReceiver = new CpuInfoReceiver(this);

    // Entry points for the background tasks to run the base implementations
    static void runSuperCommandLoop(IntentReceiver_ receiver) {
        // The private wrapper is not visible to the task classes, so this static method inside the
        // class bridges to it.
        receiver.superRunCommandLoop();
    }

    static void runSuperCheckRootAccess(IntentReceiver_ receiver) {
        receiver.superCheckRootAccess();
    }

    /**
     * Returns a new IntentReceiverBuilder bound to the given context.
     */
    public static IntentReceiverBuilder builder(Context context) {
        return new IntentReceiverBuilder(context);
    }

    /**
     * Assigns settings, externalLinks and deviceInfo before registering, so every receiver can use
     * them as soon as a broadcast arrives.
     */
    private void registerReceivers() {
        settings = new AppPrefs(this);
        externalLinks = ExternalLinksSingleton.getInstance(this);
        deviceInfo = ContextHelper.getInstance(this);
        
        // Each filter gets exactly one action; the strings must match the ones IntentReceiver
        // builds character for character, since actions are matched exactly.
        rootAccessFilter.addAction("nz.org.cynorio.android.gnfastcharge.INTENT_GET_ROOT_ACCESS");
        LocalBroadcastManager.getInstance(this).registerReceiver(rootAccessReceiver, rootAccessFilter);
        bootFilter.addAction("nz.org.cynorio.android.gnfastchargeINTENT_INTERNAL_BOOT_COMPLETED");
        LocalBroadcastManager.getInstance(this).registerReceiver(bootReceiver, bootFilter);
        setSpeedFilter.addAction("nz.org.cynorio.android.gnfastchargeINTENT_INTERNAL_SET_CPU_SPEED");
        LocalBroadcastManager.getInstance(this).registerReceiver(setSpeedReceiver, setSpeedFilter);
        cpuTimesFilter.addAction("nz.org.cynorio.android.gnfastchargeINTENT_INTERNAL_GET_CPU_TIMES");
        LocalBroadcastManager.getInstance(this).registerReceiver(cpuTimesReceiver, cpuTimesFilter);
        cpuPossibleFilter.addAction("nz.org.cynorio.android.gnfastchargeINTENT_INTERNAL_GET_CPU_POSSIBLE");
        LocalBroadcastManager.getInstance(this).registerReceiver(cpuPossibleReceiver, cpuPossibleFilter);
        rootGotFilter.addAction("nz.org.cynorio.android.gnfastcharge.INTENT_ROOT_ACCESS_GOT");
        LocalBroadcastManager.getInstance(this).registerReceiver(rootGotReceiver, rootGotFilter);
        runRootFilter.addAction("nz.org.cynorio.android.gnfastcharge.RUN_ROOT");
        LocalBroadcastManager.getInstance(this).registerReceiver(runRootReceiver, runRootFilter);
        setGovernorFilter.addAction("nz.org.cynorio.android.gnfastchargeINTENT_INTERNAL_SET_CPU_GOVERNOR");
        LocalBroadcastManager.getInstance(this).registerReceiver(setGovernorReceiver, setGovernorFilter);
        fastChargeStateFilter.addAction("nz.org.cynorio.android.gnfastcharge.FASTCHARGE_STATE");
        LocalBroadcastManager.getInstance(this).registerReceiver(fastChargeStateReceiver, fastChargeStateFilter);
        hasFastChargeFilter.addAction("nz.org.cynorio.android.gnfastcharge.HAS_FAST_CHARGE");
        LocalBroadcastManager.getInstance(this).registerReceiver(hasFastChargeReceiver, hasFastChargeFilter);
        cpuInfoFilter.addAction("nz.org.cynorio.android.gnfastchargeINTENT_INTERNAL_GET_CPU_INFO");
        LocalBroadcastManager.getInstance(this).registerReceiver(cpuInfoReceiver, cpuInfoFilter);
    }

    @Override
    public void onCreate() {
        // Registration runs before super.onCreate, so receivers and settings are in place before
        // onStartCommand sends its first local broadcast.
        registerReceivers();
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // Removes the same eleven receivers registerReceivers added; one left registered would
        // keep this destroyed service reachable from the LocalBroadcastManager instance.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(rootAccessReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(bootReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(setSpeedReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(cpuTimesReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(cpuPossibleReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(rootGotReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(runRootReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(setGovernorReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(fastChargeStateReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(hasFastChargeReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(cpuInfoReceiver);
        super.onDestroy();
    }

    @Override
    public void runCommandLoop() {
        // Posts the loop to the background executor, so onStartCommand returns instead of blocking
        // on the queue; the task is handed this service to call back into the base loop.
        org.androidannotations.api.BackgroundExecutor.execute(new CommandQueueTask(this, "", 0, "backgroundprocessor"));
    }

    @Override
    public void checkRootAccess() {
        // Same pattern for the su probe, so Shell.SU.available does not run on the caller's
        // thread.
        org.androidannotations.api.BackgroundExecutor.execute(new SuperSuCheckTask(this, "", 0, "rootcheck"));
    }

    private void superRunCommandLoop() {
        // Calls the base loop directly; calling runCommandLoop here would hit the override and
        // post another task instead.
        super.runCommandLoop();
    }

    private void superCheckRootAccess() {
        // Calls the base probe directly; calling checkRootAccess here would post another task
        // instead.
        super.checkRootAccess();
    }
}
