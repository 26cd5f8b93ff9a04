/*
 * Opens external web pages in a browser from any context. When starting the view intent throws, it
 * shows a message dialog instead. Both methods are static, and the instance fields are filled only
 * by ExternalLinksSingleton's init.
 */
package nz.org.cynorio.android.gnfastcharge;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import java.net.URLEncoder;

import nz.org.cynorio.android.gnfastcharge.util.BaseHelper;
import nz.org.cynorio.android.gnfastcharge.util.DialogUtils;

public class ExternalLinks {
    /**
     * Set by ExternalLinksSingleton.init; the static methods take their own context and read none
     * of these fields.
     */
    Context context;

    BaseHelper kernelHelper;

    AppPrefs prefs;

    /**
     * Bring up a browser intent showing the kernel download site
     */
    public static void openKernelList(Context context) {
        try {
            // Brand, model and release are URL-encoded as UTF-8 so that values with spaces or
            // symbols stay inside their query parameter.
            String url = "https://downloads.example/" +
                    "list" +
                    "?BRAND=" + URLEncoder.encode(Build.BRAND, "UTF-8") +
                    "&MODEL=" + URLEncoder.encode(Build.MODEL, "UTF-8") +
                    "&VERSION=" + URLEncoder.encode(Build.VERSION.RELEASE, "UTF-8");
            Intent kernelListIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets a non-activity context, such as the application context, start the
            // browser.
            kernelListIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(kernelListIntent);
        } catch (Exception e) {
            // Any exception, including having no activity that can handle the view intent, ends
            // here in a dialog instead of a crash.
            DialogUtils.showMessage(context, context.getString(R.string.item_list_kernels), context.getString(R.string.error_no_browser), null);
        }
    }

    /**
     * Bring up a browser intent showing the community
     */
    public static void openCommunity(Context context) {
        try {
            final String communityUrl = "https://community.example/" ;
            Intent communityIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(communityUrl));
            communityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(communityIntent);
        } catch (Exception e) {
            // Reuses the kernel list title string for this dialog.
            DialogUtils.showMessage(context, context.getString(R.string.item_list_kernels), context.getString(R.string.error_no_browser), null);
        }
    }
}
