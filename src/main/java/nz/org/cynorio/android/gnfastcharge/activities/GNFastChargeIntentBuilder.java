/*
 * Builds intents that start the main activity. startForResult chooses how to launch in a fixed
 * order: a support fragment, then a framework fragment, then the context itself when it is an
 * Activity. Any other context gets a plain startActivity that cannot deliver a result.
 */
package nz.org.cynorio.android.gnfastcharge.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

public class GNFastChargeIntentBuilder
    extends org.androidannotations.api.builder.ActivityIntentBuilder<GNFastChargeIntentBuilder>
{

    private Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;

    public GNFastChargeIntentBuilder(Context context) {
        super(context, GNFastChargeActivity_.class);
    }

    @Override
    public void startForResult(int requestCode) {
        if (fragmentSupport_!= null) {
            fragmentSupport_.startActivityForResult(intent, requestCode);
        } else
            if (fragment_ != null) {
                // The three-argument overload exists only from JELLY_BEAN on; below that, lastOptions is not
                // passed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment_.startActivityForResult(intent, requestCode);
                }
            } else
                if (context instanceof Activity) {
                    // ActivityCompat takes care of the options bundle on platform versions whose
                    // Activity lacks the options overload.
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A non-Activity context cannot receive results, so requestCode is dropped
                    // here. Options are passed only from JELLY_BEAN on.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        context.startActivity(intent, lastOptions);
                    } else {
                        context.startActivity(intent);
                    }
                }
    }

}
