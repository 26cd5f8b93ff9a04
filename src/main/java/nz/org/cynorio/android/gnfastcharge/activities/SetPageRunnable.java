/*
 * Runnable that calls the activity's setPage with the page code fixed at construction.
 */
package nz.org.cynorio.android.gnfastcharge.activities;

class SetPageRunnable
    implements Runnable
{

    final int code;
    final GNFastChargeActivity activity;

    SetPageRunnable(GNFastChargeActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    public void run() {
        activity.setPage(code);
    }
}
