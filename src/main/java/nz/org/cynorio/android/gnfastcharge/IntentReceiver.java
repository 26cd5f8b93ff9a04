/*
 * Runs root shell commands for the app's fast-charge switch and CPU frequency settings, with local
 * broadcasts carrying each step to the next. A request is a RUN_ROOT intent holding a command list
 * plus the actions to fire on success and on error; IntentReceiver_ registers a receiver for
 * RUN_ROOT, and enqueueCommand puts command sets on a bounded queue that runCommandLoop drains one
 * set at a time through a single su shell. Result handlers such as onFastChargeStateResult and
 * onCpuInfoResult store what they parse in AppPrefs and send follow-up broadcasts. The highest CPU
 * index kept in settings gates the CPU speed, governor, time and boot writes, and a static boot
 * flag defers boot handling until the fast-charge state has been read.
 */
package nz.org.cynorio.android.gnfastcharge;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import eu.chainfire.libsuperuser.Shell;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;

import nz.org.cynorio.android.gnfastcharge.util.BaseHelper;
import nz.org.cynorio.android.gnfastcharge.util.CpuSysfsNode;

/**
 * Android Service that deals with broadcast intents that require something to be done on a
 * background task.
 */
public class IntentReceiver extends Service {

    /**
     * The same binder instance is returned to every bound client by onBind.
     */
    private final IBinder binder = new ReceiverBinder(this);
    /**
     * Static, so it outlives this instance; set when the internal boot-completed action reaches
     * onStartCommand and cleared by onFastChargeStateResult when it re-sends that action.
     */
    private static boolean bootCompleted = false;

    /**
     * Shared across the process; stays rasNotChecked until checkRootAccess runs, after which
     * broadcastRootAccess replies from this cached value instead of probing su again.
     */
    public static RootAccessState rootAccess = RootAccessState.rasNotChecked;

    /**
     * Holds at most 50 pending command sets; enqueueCommand uses offer, so a set added while 50
     * are already waiting is dropped rather than blocking the caller.
     */
    LinkedBlockingQueue<CommandSet> commandQueue = new LinkedBlockingQueue<CommandSet>(50);
    /**
     * Pre-incremented for each set sent to the shell, so codes start at 1 and differ for each set
     * within the process.
     */
    static int commandCounter = 0;

    /**
     * Not assigned here; IntentReceiver_ sets it, along with externalLinks and deviceInfo, in
     * onCreate before any receiver is registered.
     */
    AppPrefs settings;

    ExternalLinks externalLinks;

    BaseHelper deviceInfo;

    public IntentReceiver() {
        Log.d("WSH", "Starting IntentReceiver");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Started before the intent is read. In IntentReceiver_ this call posts the loop to a
        // background task; the base version blocks the calling thread until a finished set is
        // taken.
        runCommandLoop();
        int result = super.onStartCommand(intent, flags, startId);
        // The empty default keeps the equals check below from throwing when the intent or its
        // action is null, as with a sticky restart.
        String action = "";
        if (intent != null)
            if (intent.getAction() != null)
                action = intent.getAction();
        Log.d("WSH", "onStartCommand " + action);

        // Asks for a root probe only while the state is unknown; IntentReceiver_ registers a
        // receiver for this action.
        if (rootAccess == RootAccessState.rasNotChecked)
            LocalBroadcastManager.getInstance(this).sendBroadcast(
                    new Intent("nz.org.cynorio.android.gnfastcharge.INTENT_GET_ROOT_ACCESS"));

        // Only records the flag here; the internal boot broadcast is re-sent from
        // onFastChargeStateResult once the current switch state has been stored.
        if (action.equals("nz.org.cynorio.android.gnfastchargeINTENT_INTERNAL_BOOT_COMPLETED")) {
            bootCompleted = true;
            Log.d("WSH", "got boot completed, brodcast boot completed locally");
        }

        return result;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    void runCommandLoop() {
        // One su shell with stderr captured serves every command set this loop runs; it is closed
        // only after a set marked finished is taken.
        Shell.Builder shellBuilder = new Shell.Builder();
        shellBuilder.useSU();
        shellBuilder.setWantSTDERR(true);

        Shell.Interactive sh = shellBuilder.open();

        boolean keepRunning = true;
        while (keepRunning) {
            try {
                // Blocks until a set is queued.
                CommandSet commandSet = commandQueue.take();
                if (commandSet.finished) {
                    keepRunning = false;
                }
                else {
                    shellBuilder.setOnSTDOUTLineListener(new ShellStdoutCallback(this, commandSet));
                    shellBuilder.setOnSTDERRLineListener(new ShellStderrCallback(this, commandSet));
                    CountDownLatch latch = new CountDownLatch(1);
                    // Each set gets its own code from the pre-incremented counter, and the latch
                    // is passed to its completion callback.
                    sh.addCommand(commandSet.commands, ++commandCounter,
                            new ShellCommandCallback(this, commandSet, latch));
                    // The next set waits until this one has reported its result.
                    latch.await();
                }
            } catch (InterruptedException e) {
                // keep waiting for the next command set
            }
        }
        // Reached only after a finished set, so the shell lives exactly as long as the loop.
        sh.close();
    }

    /**
     * Wraps the commands with the two result actions and returns at once; the commands run later
     * on the loop's thread.
     */
    public void enqueueCommand(ArrayList<String> commands, String intentFinished, String intentError)
    {
        CommandSet commandSet = new CommandSet(this, this, commands,
                intentFinished, intentError);
        commandQueue.offer(commandSet);
    }

    /**
     * Either branch ends in one ROOT_ACCESS_GOT broadcast: from the cached state here, or from
     * checkRootAccess after it probes su.
     */
    public void broadcastRootAccess() {
        if (rootAccess == RootAccessState.rasNotChecked)
            checkRootAccess();
        else {
            Intent bintent = new Intent("nz.org.cynorio.android.gnfastcharge.INTENT_ROOT_ACCESS_GOT");
            // hasRoot is true only for rasRootAccess; rasNoRoot gives false.
            bintent.putExtra("hasRoot", rootAccess == RootAccessState.rasRootAccess);

            LocalBroadcastManager.getInstance(this).sendBroadcast(bintent);
        }
    }

    void checkRootAccess() {
        // Shell.SU.available starts su and waits for the outcome; IntentReceiver_ runs this method
        // on a background task.
        boolean hasRoot = Shell.SU.available();
        rootAccess = hasRoot ? RootAccessState.rasRootAccess : RootAccessState.rasNoRoot;

        Intent bintent = new Intent("nz.org.cynorio.android.gnfastcharge.INTENT_ROOT_ACCESS_GOT");
        bintent.putExtra("hasRoot", rootAccess == RootAccessState.rasRootAccess);

        LocalBroadcastManager.getInstance(this).sendBroadcast(bintent);
    }

    /**
     * true continues to the fast-charge probe; false ends the chain with a NO_ROOT broadcast.
     */
    protected void onRootCheckResult(Boolean result) {
        if (result) {
            checkFastChargeSupport();
        }
        else{
            Intent bintent = new Intent("nz.org.cynorio.android.gnfastcharge.NO_ROOT");

            LocalBroadcastManager.getInstance(this).sendBroadcast(bintent);
        }
    }

    /**
     * ls exits 0 only when the node exists, so the exit code alone answers the question; both
     * outcomes go to HAS_FAST_CHARGE so one handler sees success and failure alike.
     */
    private void checkFastChargeSupport() {
        Intent intent = new Intent("nz.org.cynorio.android.gnfastcharge.RUN_ROOT");
        ArrayList<String> commands = new ArrayList<String>();

        commands.add("ls /sys/kernel/fast_charge/force_fast_charge");
        intent.putExtra("commands", commands);
        intent.putExtra("intentFinished", "nz.org.cynorio.android.gnfastcharge.HAS_FAST_CHARGE");
        intent.putExtra("intentError", "nz.org.cynorio.android.gnfastcharge.HAS_FAST_CHARGE");

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Exit code 0 marks fast charge supported and chains straight into reading its current value;
     * any other code stores false and broadcasts NO_FAST_CHARGE. The output list is not used.
     */
    protected void onFastChargeSupportChecked(int exitCode,
                                              ArrayList<String> output) {
        if (exitCode == 0) {
            settings.getFastChargeSupported().put(true);
            requestFastChargeState(this);
        } else {
            settings.getFastChargeSupported().put(false);
            Intent bintent = new Intent("nz.org.cynorio.android.gnfastcharge.NO_FAST_CHARGE");

            LocalBroadcastManager.getInstance(this).sendBroadcast(bintent);
        }
    }

    /**
     * Static so code outside the service can trigger a read with any Context; the value comes back
     * through FASTCHARGE_STATE whether cat succeeds or fails.
     */
    public static void requestFastChargeState(Context context) {
        Intent intent = new Intent("nz.org.cynorio.android.gnfastcharge.RUN_ROOT");
        ArrayList<String> commands = new ArrayList<String>();

        commands.add("cat /sys/kernel/fast_charge/force_fast_charge");
        intent.putExtra("commands", commands);
        intent.putExtra("intentFinished", "nz.org.cynorio.android.gnfastcharge.FASTCHARGE_STATE");
        intent.putExtra("intentError", "nz.org.cynorio.android.gnfastcharge.FASTCHARGE_STATE");

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


    /**
     * Needs exit code 0 and at least one output line; only the first line is parsed, and a failed
     * read leaves the stored switch state unchanged.
     */
    protected void onFastChargeStateResult(int exitCode, ArrayList<String> output) {
        if (exitCode == 0 && output.size() > 0) {
            int parsedResult = 0;

            // A non-numeric line counts as 0, so "1" turns the switch on while "0", "2" or "abc"
            // turn it off.
            try {
                parsedResult = Integer.parseInt(output.get(0));
            } catch (NumberFormatException e) {
                parsedResult = 0;
            }
            settings.getSwitchState().put(parsedResult == 1);
            // Consumes the boot flag once: the boot broadcast goes out after the switch state is
            // stored, and clearing the flag first stops later state reads from sending it again.
            if (bootCompleted) {
                bootCompleted = false;
                Log.d("TAG", "Sending Boot Completed after fastcharge state check");
                Intent internalIntent = new Intent("nz.org.cynorio.android.gnfastchargeINTENT_INTERNAL_BOOT_COMPLETED");
                LocalBroadcastManager.getInstance(this).sendBroadcast(internalIntent);

            }

        }
        // Trigger an update
        Intent updateIntent = new Intent("nz.org.cynorio.android.gnfastcharge.UPDATE");
        // Sent with the Context's own sendBroadcast rather than LocalBroadcastManager, so it
        // reaches receivers registered with the system; it goes out even when the read failed.
        sendBroadcast(updateIntent);
    }

    /**
     * Writes 1 or 0 to the node and then reads it back, so the FASTCHARGE_STATE handler stores the
     * value the node now reports rather than the requested one.
     */
    public static void setFastChargeState(Context context, boolean newState) {
        Intent intent = new Intent("nz.org.cynorio.android.gnfastcharge.RUN_ROOT");
        ArrayList<String> commands = new ArrayList<String>();

        commands.add("echo \"" + (newState ? "1" : "0") + "\" > " + "/sys/kernel/fast_charge/force_fast_charge");
        commands.add("cat /sys/kernel/fast_charge/force_fast_charge");
        intent.putExtra("commands", commands);
        intent.putExtra("intentFinished", "nz.org.cynorio.android.gnfastcharge.FASTCHARGE_STATE");
        intent.putExtra("intentError", "nz.org.cynorio.android.gnfastcharge.FASTCHARGE_STATE");

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Expects a single line in range form: "0-3" splits into two parts and stores 3, "0" stores 0.
     * The stored value is the highest CPU index, so loops elsewhere run n from 0 to it inclusive.
     * A failed read or a different line count stores 0, which still passes the getOr(-1) >= 0
     * checks and limits later work to CPU 0.
     */
    protected void onCpuInfoResult(int exitCode, ArrayList<String> output) {
        if (exitCode == 0 && output.size() == 1) {
            String[] cpuRange = output.get(0).split("-");
            if (cpuRange.length == 2) {
                settings.getLastCPU().put(Integer.parseInt(cpuRange[1]));
            } else if (cpuRange.length == 1) {
                settings.getLastCPU().put(Integer.parseInt(cpuRange[0]));
            }

            // Trigger the CPU read
            Intent cintent = new Intent("nz.org.cynorio.android.gnfastchargeINTENT_INTERNAL_GET_CPU_INFO");
            // With the CPU index now stored, the same action requestCpuInfo sends starts the CPU
            // read.
            LocalBroadcastManager.getInstance(this).sendBroadcast(cintent);

        } else {
            settings.getLastCPU().put(0);
        }
    }

    /**
     * Static entry point; the work happens in the receiver IntentReceiver_ registers for this
     * action.
     */
    public static void requestCpuInfo(Context context) {
        Intent intent = new Intent("nz.org.cynorio.android.gnfastchargeINTENT_INTERNAL_GET_CPU_INFO");

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Packs the node and value into a local broadcast instead of running commands, so the write
     * runs inside the service through its registered receiver and applyCpuSpeed's checks.
     */
    public static void setCpuSpeed(Context context, CpuSysfsNode cpuTag, int newSpeed) {
        Intent intent = new Intent("nz.org.cynorio.android.gnfastchargeINTENT_INTERNAL_SET_CPU_SPEED");
        intent.putExtra("cpuTag", cpuTag);
        intent.putExtra("speed", newSpeed);

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Does nothing while getLastCPU().getOr(-1) is negative.
     */
    void applyCpuSpeed(CpuSysfsNode cpuTag, int newSpeed)
    {
        if (settings.getLastCPU().getOr(-1) >= 0) {
            Intent intent = new Intent("nz.org.cynorio.android.gnfastcharge.RUN_ROOT");
            ArrayList<String> commands = new ArrayList<String>();

            // Permission and onlining commands come first, so the writes below follow them in the
            // same shell set.
            commands.addAll(cpuPermissionCommands());

            int cpuCount = settings.getLastCPU().get();
            // Writes to CPUs 0 through the stored index, capped at eight: an index of 3 writes
            // CPUs 0-3, an index of 11 still stops at CPU 7, matching the eight slots in
            // cpuPermissionCommands.
            for (int n = 0; n <= cpuCount && n < 8; n++)
                commands.add(cpuTag.buildWriteIntCommand(n, newSpeed));

            // Reading back afterwards makes the CPU_INFO result carry the values present after the
            // write.
            commands.addAll(cpuInfoReadCommands());

            intent.putExtra("commands", commands);
            intent.putExtra("intentFinished", "nz.org.cynorio.android.gnfastcharge.CPU_INFO");
            intent.putExtra("intentError", "nz.org.cynorio.android.gnfastcharge.CPU_SET_ERROR");

            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    public static void setCpuGovernor(Context context, CpuSysfsNode cpuTag, String newGovernor) {
        Intent intent = new Intent("nz.org.cynorio.android.gnfastchargeINTENT_INTERNAL_SET_CPU_GOVERNOR");
        intent.putExtra("cpuTag", cpuTag);
        intent.putExtra("governor", newGovernor);

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Same command layout as applyCpuSpeed, with a string write per CPU; it does nothing while the
     * CPU index is unknown.
     */
    void applyCpuGovernor(CpuSysfsNode cpuTag, String newGovernor) {
        if (settings.getLastCPU().getOr(-1) >= 0) {
            Intent intent = new Intent("nz.org.cynorio.android.gnfastcharge.RUN_ROOT");
            ArrayList<String> commands = new ArrayList<String>();

            commands.addAll(cpuPermissionCommands());

            int cpuCount = settings.getLastCPU().get();
            for (int n = 0; n <= cpuCount && n < 8; n++)
                commands.add(cpuTag.buildWriteStringCommand(n, newGovernor));

            commands.addAll(cpuInfoReadCommands());

            intent.putExtra("commands", commands);
            intent.putExtra("intentFinished", "nz.org.cynorio.android.gnfastcharge.CPU_INFO");
            intent.putExtra("intentError", "nz.org.cynorio.android.gnfastcharge.CPU_SET_ERROR");

            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    /**
     * With the CPU index known, it reads CPU info straight away; otherwise it reads cpu/possible
     * and routes success and error alike to GET_CPU_POSSIBLE. Permission commands lead in both
     * cases.
     */
    void requestCpuPossible() {
        Intent intent = new Intent("nz.org.cynorio.android.gnfastcharge.RUN_ROOT");
        ArrayList<String> commands = new ArrayList<String>();
        commands.addAll(cpuPermissionCommands());
        if (settings.getLastCPU().getOr(-1) >= 0) {
            commands.addAll(cpuInfoReadCommands());
            intent.putExtra("intentFinished", "nz.org.cynorio.android.gnfastcharge.CPU_INFO");
            intent.putExtra("intentError", "nz.org.cynorio.android.gnfastcharge.CPU_SET_ERROR");
        } else {
            commands.add("cat /sys/devices/system/cpu/possible");
            intent.putExtra("intentFinished", "nz.org.cynorio.android.gnfastchargeINTENT_INTERNAL_GET_CPU_POSSIBLE");
            intent.putExtra("intentError", "nz.org.cynorio.android.gnfastchargeINTENT_INTERNAL_GET_CPU_POSSIBLE");
        }
        intent.putExtra("commands", commands);

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Reads eight nodes, all from CPU 0 only; output lines come back in this order, so changing it
     * changes what the CPU_INFO handler receives at each position.
     */
    private ArrayList<String> cpuInfoReadCommands() {
        ArrayList<String> commands = new ArrayList<String>();
        commands.add(CpuSysfsNode.scaling_available_governors.buildReadCommand(0));
        commands.add(CpuSysfsNode.scaling_available_frequencies.buildReadCommand(0));
        commands.add(CpuSysfsNode.cpuinfo_max_freq.buildReadCommand(0));
        commands.add(CpuSysfsNode.cpuinfo_min_freq.buildReadCommand(0));
        commands.add(CpuSysfsNode.scaling_max_freq.buildReadCommand(0));
        commands.add(CpuSysfsNode.scaling_min_freq.buildReadCommand(0));
        commands.add(CpuSysfsNode.screen_off_max_freq.buildReadCommand(0));
        commands.add(CpuSysfsNode.scaling_governor.buildReadCommand(0));
        return commands;

    }

    /**
     * Sets permissions for every CPU slot first, then a second pass writes 1 to each online file,
     * so no CPU is brought online before all permissions are in place.
     */
    private ArrayList<String> cpuPermissionCommands() {
        ArrayList<String> commands = new ArrayList<String>();
        // Eight fixed slots; slots past the stored index stay empty and are skipped. With an index
        // of 1, only cpu0 and cpu1 get paths.
        final String[] cpufiles = new String[] { "", "", "", "", "", "", "", "" };
        for (int n = 0; n <= settings.getLastCPU().get() && n < 8; n++) {
            // Locale.US keeps %d as ASCII digits whatever the device locale is.
            cpufiles[n] = String.format(Locale.US, "/sys/devices/system/cpu/cpu%d/", n);
        }
        for (final String s : cpufiles)
            if (!TextUtils.isEmpty(s)) {
                commands.add("chmod 777 " + s);
                commands.add("chmod 666 " + s + "*");
                commands.add("chmod 666 " + s + "/*");
                commands.add("chmod 777 " + s + "cpufreq/");
                commands.add("chmod 777 " + s + "cpufreq/stats/");
                commands.add("chmod 666 " + s + "cpufreq/stats/*");
                commands.add("chmod 666 " + s + "online");
            }
        for (final String s : cpufiles)
            if (!TextUtils.isEmpty(s)) {
                commands.add("echo 1 > " + s + "online");
            }
        return commands;
    }

    public static void requestCpuTimes(Context context) {
        Intent intent = new Intent("nz.org.cynorio.android.gnfastchargeINTENT_INTERNAL_GET_CPU_TIMES");

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Static, so the cpu0 cpufreq chmod in readCpuTimes is sent only once per process, on the
     * first call that passes the CPU check.
     */
    static boolean cpuPermsPending = true;

    void readCpuTimes()
    {
        // With no CPU index stored, no shell command runs and the error action is sent directly.
        if (settings.getLastCPU().getOr(-1) >= 0) {
            Intent intent = new Intent("nz.org.cynorio.android.gnfastcharge.RUN_ROOT");
            ArrayList<String> commands = new ArrayList<String>();

            if (cpuPermsPending) {
                cpuPermsPending = false;
                final String s = String.format("/sys/devices/system/cpu/cpu%d/", 0);
                commands.add("chmod 777 " + s + "cpufreq/");
                commands.add("chmod 777 " + s + "cpufreq/");
            }

            // Only CPU 0's time_in_state is read; success and failure get separate actions.
            commands.add("cat /sys/devices/system/cpu/cpu0/cpufreq/stats/time_in_state");

            intent.putExtra("intentFinished", "nz.org.cynorio.android.gnfastchargeINTENT_GOT_CPU_TIMES");
            intent.putExtra("intentError", "nz.org.cynorio.android.gnfastchargeINTENT_GOT_CPU_TIMES_ERROR");
            intent.putExtra("commands", commands);

            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        } else {
            Intent intent = new Intent("nz.org.cynorio.android.gnfastchargeINTENT_GOT_CPU_TIMES_ERROR");

            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    /**
     * Fast charge is restored before the CPU settings; both are queued through RUN_ROOT.
     */
    void onBootCompleted() {

        Log.d("BOOT", "Boot Completed");

        restoreFastChargeOnBoot();
        restoreCpuOnBoot();
    }

    /**
     * The startup choice is stored as an enum name, defaulting to stateOff: stateCurrent reapplies
     * the last stored switch state, stateOn and stateOff force it.
     */
    private void restoreFastChargeOnBoot() {
        StartupState startupState = StartupState.valueOf(settings.getStartupState().getOr(
                StartupState.stateOff.name()));

        boolean newState = false;
        switch (startupState) {
            case stateCurrent:
                newState = settings.getSwitchState().getOr(false);
                break;
            case stateOff:
                newState = false;
                break;
            case stateOn:
                newState = true;
                break;
        }
        Log.d("BOOT", "Boot Completed " + newState);
        // setFastChargeState also reads the node back, so the stored switch state matches the node
        // afterwards.
        setFastChargeState(this, newState);

    }

    /**
     * Runs only when restoring at startup is enabled and a CPU index is stored; the saved speeds
     * and governor are read with get(), without defaults.
     */
    private void restoreCpuOnBoot() {
        boolean doSet = settings.getSetCPUAtStartup().getOr(false);
        if (doSet && settings.getLastCPU().getOr(-1) >= 0) {
            Log.d("BOOT", "Boot Completed CPU");
            Intent intent = new Intent("nz.org.cynorio.android.gnfastcharge.RUN_ROOT");
            ArrayList<String> commands = new ArrayList<String>();

            commands.addAll(cpuPermissionCommands());

            int maxSpeed = settings.getScalingCPUMaxSpeed().get();
            int minSpeed = settings.getScalingCPUMinSpeed().get();
            int suspendSpeed = settings.getScalingCPUScreenOffMaxSpeed().get();
            String governor = settings.getScalingCPUGovernor().get();
            int cpuCount = settings.getLastCPU().get();
            // For each CPU from 0 to the stored index, capped at eight, writes max, min,
            // screen-off max and governor in that order.
            for (int n = 0; n <= cpuCount && n < 8; n++) {
                commands.add(CpuSysfsNode.scaling_max_freq.buildWriteIntCommand(n, maxSpeed));
                commands.add(CpuSysfsNode.scaling_min_freq.buildWriteIntCommand(n, minSpeed));
                commands.add(CpuSysfsNode.screen_off_max_freq.buildWriteIntCommand(n, suspendSpeed));
                commands.add(CpuSysfsNode.scaling_governor.buildWriteStringCommand(n, governor));
            }
            // Reading back from CPU 0 sends the applied values to CPU_INFO, or CPU_SET_ERROR on
            // failure.
            commands.addAll(cpuInfoReadCommands());

            intent.putExtra("commands", commands);

            intent.putExtra("intentFinished", "nz.org.cynorio.android.gnfastcharge.CPU_INFO");
            intent.putExtra("intentError", "nz.org.cynorio.android.gnfastcharge.CPU_SET_ERROR");

            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

}
