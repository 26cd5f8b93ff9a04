package nz.org.cynorio.android.gnfastcharge.activities;

import org.a.a.a.an;

class StatusQueryTask
    extends an
{

    final GNFastChargeActivity activity;

    StatusQueryTask(GNFastChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(org.a.a.a.aa booster) {
        // licenseChecker is the item InAppPurchaseListener stores when it finds the configured
        // product.
        booster.a(activity.licenseChecker, null, activity.helper.b());
    }
}
