/*
 * Builds the intent that opens SettingGroupListActivity_ and starts it for a result from whichever
 * launcher is available. startForResult tries a support fragment first, then a platform fragment,
 * then an Activity context. If none of these is present, it falls back to a plain Context start.
 */
package nz.org.cynorio.android.gnfastcharge.settings;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class SettingGroupListIntentBuilder extends ActivityIntentBuilder<SettingGroupListIntentBuilder> {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public SettingGroupListIntentBuilder(Context context) {
        super(context, SettingGroupListActivity_.class);
    }

    @Override
    public void startForResult(int requestCode) {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else {
            if (fragment != null) {
                // Launch options are passed only from Jelly Bean on, where this overload exists.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment.startActivityForResult(intent, requestCode);
                }
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    {
                        // A context that is not an Activity cannot receive a result, so
                        // requestCode is not used here.
                        context.startActivity(intent, lastOptions);
                    }
                    else
                    {
                        context.startActivity(intent);
                    }
                }
            }
        }
    }

}
