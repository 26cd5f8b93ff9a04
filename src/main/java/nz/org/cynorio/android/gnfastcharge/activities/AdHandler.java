/*
 * Builds and loads a banner ad whenever a message arrives. It creates an AdView on the activity,
 * gives it the unit id from resources and the SMART_BANNER size, attaches it to the activity's ad
 * container, and requests an ad that treats the emulator and one fixed device as test devices.
 */
package nz.org.cynorio.android.gnfastcharge.activities;

import android.os.Handler;
import android.os.Message;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import nz.org.cynorio.android.gnfastcharge.R;

class AdHandler extends Handler {

    final GNFastChargeActivity activity;

    AdHandler(GNFastChargeActivity activity) {
        super();
        this.activity = activity;
    }

    public void handleMessage(Message m) {
                /* Load an ad */

        activity.adView = new AdView(activity);
        activity.adView.setAdUnitId(activity.getString(R.string.admob_id));
        activity.adView.setAdSize(AdSize.SMART_BANNER);
        // adContainer must already be bound here. Each message creates and adds a new AdView and
        // replaces the activity's adView reference.
        activity.adContainer.addView(activity.adView);

        AdRequest adRequest = (new AdRequest.Builder())
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("1E6F3FB1B850D3899C70FD8C484E0481")
                .build();
        activity.adView.loadAd(adRequest);
        super.handleMessage(m);
    }
}
