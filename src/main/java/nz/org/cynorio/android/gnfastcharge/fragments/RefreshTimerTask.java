/*
 * Runs on its Timer's own thread at each tick and calls the fragment's onTimerTick, which must
 * pass any view work to the main thread.
 */
package nz.org.cynorio.android.gnfastcharge.fragments;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask {
    final PowerTimesFragment fragment;

    RefreshTimerTask(PowerTimesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.onTimerTick();
    }

}
