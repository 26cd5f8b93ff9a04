/*
 * Shows the activity's error pages from its two flags. The two checks are independent, so when
 * both flags are set the no-root page is shown first and then the no-fast-charge page.
 */
package nz.org.cynorio.android.gnfastcharge.activities;

class CheckStateRunnable
    implements Runnable
{

    final GNFastChargeActivity activity;

    CheckStateRunnable(GNFastChargeActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (activity.noRootError) {
            activity.showNoRootPage();
        }
        if (activity.noFastChargeError) {
            activity.showNoFastChargePage();
        }
    }
}
