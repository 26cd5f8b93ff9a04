/*
 * Times how long the device spends on each power source and persists those totals across restarts.
 * One SourceTimer per PowerSource runs while its source is current. setCurrentSource stops the old
 * timer, starts the new one and saves. prefs must be set and loadState run before any other call,
 * because the timer map starts empty.
 */
package nz.org.cynorio.android.gnfastcharge;

import android.text.TextUtils;

import java.util.HashMap;

public class PowerStateRecorder {

    AppPrefs prefs;


    HashMap<PowerSource, SourceTimer> timers = new HashMap<PowerSource, SourceTimer>();
    PowerSource currentSource;

    PowerStateRecorder() {
        currentSource = PowerSource.Off;
    }

    void reload() {
        loadState();
    }

    void loadState() {
        //restore current state
        currentSource = PowerSource.values()[prefs.getPowerStateRecorderState().getOr(PowerSource.Off.ordinal())];

        timers.clear();

        String store = prefs.getPowerStateRecorderStore().get();
        String[] timersWithState = store.split(",");

        // A fresh timer is created for every source before restoring, so a missing or partial
        // store still leaves each key mapped.
        for (PowerSource key : PowerSource.values()) {
            timers.put(key, new SourceTimer(this));
        }

        //restore timer values
        for (String timerWithState : timersWithState) {
            // For example, AC#1000:NULL:500 splits into AC and 1000:NULL:500. Entries without
            // exactly one # are skipped, while an unknown name makes valueOf throw.
            String[] keyValue = timerWithState.split("#");
            if (keyValue.length == 2) {
                PowerSource key = PowerSource.valueOf(keyValue[0]);
                timers.get(key).deserialize(keyValue[1]);
            }
        }

    }

    void saveState() {
        String store = "";
        for (PowerSource key : PowerSource.values()) {
            // A comma goes before every entry except the first, giving for example
            // Off#NULL:NULL:0,AC#1000:NULL:500 and so on in enum order.
            if (!TextUtils.isEmpty(store))
                store+=",";
            store+=(key.name() + "#" + timers.get(key).serialize());
        }
        prefs.getPowerStateRecorderStore().put(store);
        prefs.getPowerStateRecorderState().put(currentSource.ordinal());
    }

    public void setCurrentSource(PowerSource powerSource) {
        // Setting the current source again does nothing, so its running timer is not restarted.
        if (powerSource!=currentSource) {
            timers.get(currentSource).stop();
            currentSource = powerSource;
            timers.get(currentSource).start();
            saveState();
        }
    }

    public void reset() {
        for (PowerSource source : PowerSource.values()) {
            timers.get(source).reset();
        }
        // After zeroing, only the current source's timer runs again, counting from now.
        timers.get(currentSource).start();
        saveState();
    }

    public String getFormattedTime(PowerSource source) {
        return timers.get(source).getFormattedTime();
    }

    public Long getElapsedMillis(PowerSource source) {
        return timers.get(source).getElapsedMillis();
    }

    public PowerSource getCurrentSource() {
        return currentSource;
    }

}
