package nz.org.cynorio.android.gnfastcharge.activities;

import nz.org.cynorio.android.gnfastcharge.R;
import nz.org.cynorio.android.gnfastcharge.license.UnlockManager;

import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.Purchase;
import org.solovyev.android.checkout.Sku;

class InAppPurchaseListener
    implements Inventory.Listener
{

    final GNFastChargeActivity activity;

    InAppPurchaseListener(GNFastChargeActivity activity) {
        this.activity = activity;
    }

    public void onLoaded(Inventory.Products result) {
        // Only the "inapp" product type is examined; if it is missing, or it is not supported, nothing
        // changes.
        Inventory.Product inventory = result.get("inapp");
        if (inventory != null && inventory.supported)
        {
            for (Sku item : inventory.getSkus()) {
                // The first item matching inapp_item is used and the method returns, so later
                // items are ignored.
                if (item.id.equals(activity.getString(R.string.inapp_item)))
                {
                    activity.licenseChecker = item;

                    Purchase purchase = inventory.getPurchaseInState(item, Purchase.State.PURCHASED);
                    // Paid state is true only when a PURCHASED purchase exists for the item.
                    UnlockManager.setInAppPaidVersion(activity, (purchase != null));

                    if (purchase == null) {
                        // Not purchased: page 4 is locked with its title plus the price, for example
                        // "Title : value".
                        String s = activity.getString(GNFastChargeActivity.titleResIds[4]);
                        String s2 = s + " : " + item.price;
                        activity.showLockedPage(4, s2);
                    }
                    activity.updateAdVisibility();
                    return;
                }
            }
        }
    }
}
