/*
 * Click listener fixed to one navigation drawer position at construction. Each click passes that
 * same position to the activity's onNavItemClicked.
 */
package nz.org.cynorio.android.gnfastcharge.activities;

import android.view.View;

class NavItemClickListener
    implements android.view.View.OnClickListener
{

    final int position;
    final GNFastChargeActivity activity;

    NavItemClickListener(GNFastChargeActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    public void onClick(View view) {
        activity.onNavItemClicked(position);
    }
}
