/*
 * Runnable that syncs the activity's drawer toggle indicator with the drawer's state. drawerToggle
 * must already be set when it runs.
 */
package nz.org.cynorio.android.gnfastcharge.activities;

class SyncStateRunnable
    implements Runnable
{

    final GNFastChargeActivity activity;

    SyncStateRunnable(GNFastChargeActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.drawerToggle.syncState();
    }
}
