/*
 * Checkout listener that, once billing is ready, starts a purchase of activity.licenseChecker, the
 * SKU stored by InAppPurchaseListener, through the helper's purchase flow.
 */
package nz.org.cynorio.android.gnfastcharge.activities;

import org.solovyev.android.checkout.BillingRequests;
import org.solovyev.android.checkout.Checkout;

class StatusQueryTask
    extends Checkout.ListenerAdapter
{

    final GNFastChargeActivity activity;

    StatusQueryTask(GNFastChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady(BillingRequests booster) {
        booster.purchase(activity.licenseChecker, null, activity.helper.getPurchaseFlow());
    }
}
