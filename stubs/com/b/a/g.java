// Stand-in for the update checker library, under the shrunk name the app calls (not served by any
// registry): it compares the installed version with the store's. There is no store here, so the
// check finds no newer version and shows nothing.
package com.b.a;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public class g {
    private static Context context;

    public g(Activity activity) {
        context = activity.getApplicationContext();
    }

    public static void e() {
        if (context == null)
            return;
        int installed;
        try {
            installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            installed = 0;
        }
        Log.i("UpdateChecker", "store unreachable: no version newer than version code " + installed);
    }
}
