package nz.org.cynorio.android.gnfastcharge.activities;

import org.a.a.a.bs;
import org.a.a.a.ce;

import nz.org.cynorio.android.gnfastcharge.util.ErrorDialog;

class PurchaseCallback
    implements ce<bs>
{

    final GNFastChargeActivity activity;

    PurchaseCallback(GNFastChargeActivity activity) {
        this.activity = activity;
    }

    public void a(bs purchase) {
    }

    private void queryInventory() {
        activity.checker.b().a(new InAppPurchaseListener(activity));
    }

    /**
     * Reason 7 re-queries the inventory instead of reporting an error. Every other reason shows an
     * error dialog with the exception message.
     */
    public void a(int reason, Exception e) {
        if (reason != 7) {
            ErrorDialog.show(activity, "In-App Purchase", e.getMessage(), null);
        } else {
            queryInventory();
        }
    }
}
