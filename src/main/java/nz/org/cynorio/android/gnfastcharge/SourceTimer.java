/*
 * Accumulates running time for one power source across start and stop cycles, and converts itself
 * to and from a start:end:total string. accumulatedMillis holds completed spans. startTime and
 * endTime describe the latest span, and a null end means the timer is running.
 */
package nz.org.cynorio.android.gnfastcharge;

import java.util.Date;

import nz.org.cynorio.android.gnfastcharge.util.NetworkUtils;

class SourceTimer {

    final PowerStateRecorder recorder;
    Date startTime;
    Date endTime;
    Long accumulatedMillis;

    SourceTimer(PowerStateRecorder recorder)
    {
        this.recorder = recorder;
        startTime = null;
        endTime = null;
        accumulatedMillis = 0L;
    }

    /** serialize to string */
    String serialize() {
        //produce a string with times seperted with :, or NULL string for a null value
        return (startTime == null ?  "NULL" :  Long.toString(startTime.getTime())) + ":" +
               (endTime   == null ?  "NULL" :  Long.toString(endTime.getTime()))   + ":" +
               (Long.toString(accumulatedMillis));
    }

    /** deserialize from string */
    boolean deserialize(String values) {
        String[] timerValues = values.split(":");
        // A string without exactly three parts leaves the timer untouched and returns false.
        if (timerValues.length != 3) return false;

        // NULL, the token serialize writes for a missing time, restores null; any other text must
        // parse as a long, or NumberFormatException is thrown. For example, 1000:NULL:500 gives a
        // running timer started at 1000 ms with 500 ms banked.
        startTime          = timerValues[0].equals("NULL")? null : new Date(Long.parseLong(timerValues[0]));
        endTime            = timerValues[1].equals("NULL")? null : new Date(Long.parseLong(timerValues[1]));
        accumulatedMillis  = Long.parseLong(timerValues[2]);
        return true;
    }

    void start() {
        startTime = new Date();
        // Clearing endTime marks the timer as running. The banked total is kept, so each span adds
        // to earlier ones.
        endTime = null;
    }

    void stop() {
        // A timer that was never started, or is already stopped, keeps its total unchanged.
        if (startTime!=null && endTime==null) {
            endTime = new Date();
            accumulatedMillis+=(endTime.getTime() - startTime.getTime());
        }
    }

    Long getElapsedMillis() {
        Long elapsedMillis;
        if (startTime == null ) { //we've not started!
            elapsedMillis = 0L;
        } else if (endTime == null) //we're running
        {
            // For example, 500 ms banked and a start 2000 ms ago give 2500 ms.
            elapsedMillis = accumulatedMillis + (new Date().getTime() - startTime.getTime());
        } else { //we're stopped
            elapsedMillis = accumulatedMillis;
        }
        return elapsedMillis;
    }

     String getFormattedTime() {
        return NetworkUtils.formatDuration(getElapsedMillis());
    }

    void reset() {
        this.startTime = null;
        this.endTime = null;
        this.accumulatedMillis = 0L;
    }


}
