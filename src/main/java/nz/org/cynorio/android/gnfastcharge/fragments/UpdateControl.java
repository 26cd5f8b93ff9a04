/*
 * Lets a host pause and resume a fragment's periodic refreshing.
 */
package nz.org.cynorio.android.gnfastcharge.fragments;

public interface UpdateControl {
    void pauseUpdates();
    void resumeUpdates();
}
