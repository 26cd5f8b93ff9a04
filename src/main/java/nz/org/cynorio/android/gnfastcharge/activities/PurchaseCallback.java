/*
 * Handles the outcome of an in-app purchase request. onSuccess does nothing. An error with any
 * reason other than 7 shows the exception message in a dialog.
 */
package nz.org.cynorio.android.gnfastcharge.activities;

import org.solovyev.android.checkout.Purchase;
import org.solovyev.android.checkout.RequestListener;

import nz.org.cynorio.android.gnfastcharge.util.DialogUtils;

class PurchaseCallback
    implements RequestListener<Purchase>
{

    final GNFastChargeActivity activity;

    PurchaseCallback(GNFastChargeActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(Purchase purchase) {
    }

    private void queryInventory() {
        activity.checker.load().whenLoaded(new InAppPurchaseListener(activity));
    }

    public void onError(int reason, Exception e) {
        if (reason != 7) {
            DialogUtils.showMessage(activity, "In-App Purchase", e.getMessage(), null);
        } else {
            // Reason 7 reloads the inventory, so InAppPurchaseListener can read the purchase state
            // again and update the unlock flag and page lock.
            queryInventory();
        }
    }
}
