package nz.org.cynorio.android.gnfastcharge.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

public class GNFastChargeIntentBuilder
    extends org.androidannotations.api.a.a<GNFastChargeIntentBuilder>
{

    private Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;

    public GNFastChargeIntentBuilder(Context context) {
        super(context, GNFastChargeActivity_.class);
    }

    @Override
    public void a(int requestCode) {
        if (fragmentSupport_!= null) {
            fragmentSupport_.startActivityForResult(c, requestCode);
        } else
            if (fragment_ != null) {
                // The three-argument overload exists only from JELLY_BEAN on; below that, a is not
                // passed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    fragment_.startActivityForResult(c, requestCode, a);
                } else {
                    fragment_.startActivityForResult(c, requestCode);
                }
            } else
                if (b instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) b), c, requestCode, a);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        b.startActivity(c, a);
                    } else {
                        b.startActivity(c);
                    }
                }
    }

}
