package nz.org.cynorio.android.gnfastcharge.activities;

import nz.org.cynorio.android.gnfastcharge.R;
import nz.org.cynorio.android.gnfastcharge.license.UnlockManager;

import org.a.a.a.bh;
import org.a.a.a.bi;
import org.a.a.a.bj;
import org.a.a.a.bs;
import org.a.a.a.bt;
import org.a.a.a.cp;

class InAppPurchaseListener
    implements bh
{

    final GNFastChargeActivity activity;

    InAppPurchaseListener(GNFastChargeActivity activity) {
        this.activity = activity;
    }

    public void a(bj result) {
        // Only the "inapp" product type is examined; if it is missing, or its b is false, nothing
        // changes.
        bi inventory = result.a("inapp");
        if (inventory != null && inventory.b)
        {
            for (cp item : inventory.a()) {
                // The first item matching inapp_item is used and the method returns, so later
                // items are ignored.
                if (item.b.equals(activity.getString(R.string.inapp_item)))
                {
                    activity.licenseChecker = item;

                    bs purchase = inventory.a(item, bt.PURCHASED);
                    // Paid state is true only when a PURCHASED purchase exists for the item.
                    UnlockManager.setInAppPaidVersion(activity, (purchase != null));

                    if (purchase == null) {
                        // Not purchased: page 4 is locked with its title plus item.c, for example
                        // "Title : value".
                        String s = activity.getString(GNFastChargeActivity.titleResIds[4]);
                        String s2 = s + " : " + item.c;
                        activity.showLockedPage(4, s2);
                    }
                    activity.updateAdVisibility();
                    return;
                }
            }
        }
    }
}
