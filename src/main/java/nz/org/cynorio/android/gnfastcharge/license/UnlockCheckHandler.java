/*
 * Starts a remote unlock check for the key saved in default preferences and turns the outcome into
 * app-wide broadcasts. The static check methods register a new handler with UnlockService and
 * start that service. With no mobile or Wi-Fi connection they instead broadcast UNLOCK_CHECKED at
 * once, using the locally stored paid state. When the service reports back, handleMessage maps the
 * status code to a message resource and an unlocked flag, broadcasts UNLOCK_CHECKED and
 * LICENSE_CHECKED, and sends an analytics event. checkUnlockDaily limits the remote check to once
 * per calendar day by recording the date in PropertyStore.
 */
package nz.org.cynorio.android.gnfastcharge.license;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Calendar;
import java.util.GregorianCalendar;

import nz.org.cynorio.android.gnfastcharge.R;
import nz.org.cynorio.android.gnfastcharge.TrackerSingleton;
import nz.org.cynorio.android.gnfastcharge.util.NetworkUtils;
import nz.org.cynorio.android.unlockchecker.UnlockService;
import nz.org.cynorio.android.unlockchecker.UnlockStatus;

public class UnlockCheckHandler extends Handler {
    /**
     * Set by the static check methods right after construction; handleMessage needs it for both
     * broadcasts, the tracker and the paid-state fallback, so it must be set before any message
     * arrives.
     */
    public Context context;

    @Override
    public void handleMessage(Message msg) {
        boolean unlocked = false;
        // msg.what carries the status code, and msg.obj carries an optional text that is passed on
        // unchanged as the message string extra.
        int code = msg.what;
        UnlockStatus status = UnlockStatus.fromCode(code);
        String extra = (String)msg.obj;

        Log.d("UnlockCheckHandler", "handleMessage: " + status.toString() + ", " + extra);

        // A status not matched below leaves resourceID at 0 and unlocked false.
        int resourceID = 0;
        switch(status) {
            case notChecked:
                resourceID = R.string.unlock_notchecked;
                break;
            case Unlocked:
                unlocked = true;
                resourceID = R.string.unlock_unlocked;
                break;
            case Disabled:
                resourceID = R.string.unlock_disabled;
                break;
            case Error:
                resourceID = R.string.unlock_error;
                // On an error the flag falls back to the locally stored unlock-version token, so a
                // device with that token stays unlocked when the check itself fails.
                unlocked = UnlockManager.isUnlockVersionPaid(this.context);
                break;
            case NoSelfReset:
                resourceID = R.string.unlock_no_self_reset;
                break;
            case SelfReset:
                resourceID = R.string.unlock_self_reset;
                break;
            case Expired:
                resourceID = R.string.unlock_expired;
                break;
            case Invalid:
                resourceID = R.string.unlock_invalid;
                break;
        }

        Intent resultIntent = new Intent();
        resultIntent.setAction("nz.org.cynorio.android.gnfastcharge.license.UNLOCK_CHECKED");
        resultIntent.putExtra("nz.org.cynorio.android.gnfastcharge.license.EXTRA_UNLOCK_STATUS", unlocked);
        resultIntent.putExtra("nz.org.cynorio.android.gnfastcharge.license.EXTRA_UNLOCK_MESSAGE", resourceID);
        resultIntent.putExtra("nz.org.cynorio.android.gnfastcharge.license.EXTRA_UNLOCK_MESSAGE_STR", extra);
        this.context.sendBroadcast(resultIntent);

        HitBuilders.EventBuilder noBuilder = new HitBuilders.EventBuilder().setCategory("Unlock").setAction("Checked").setLabel(status.name());
        Tracker tracker = TrackerSingleton.getInstance(this.context).getTracker();
        tracker.send( noBuilder.build());

        // Also broadcast a general license-checked event

        Intent result2Intent = new Intent();
        result2Intent.setAction("nz.org.cynorio.android.gnfastcharge.license.LICENSE_CHECKED");
        result2Intent.putExtra("nz.org.cynorio.android.gnfastcharge.license.EXTRA_LICENSE_STATUS", "OTHER");
        this.context.sendBroadcast(result2Intent);
    }

    public static void checkUnlock(Context ctx, boolean resetDB) {
        // Nothing happens, not even a broadcast, when no key is saved under flable.
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        String key = sharedPrefs.getString("flable", "");
        if (!TextUtils.isEmpty(key)) {
            boolean isConnected = NetworkUtils.isMobileConnected(ctx) || NetworkUtils.isWifiConnected(ctx);
            if (isConnected) {
                // The no-argument Handler constructor binds to the calling thread's Looper, so
                // this must be called on a thread that has one, such as the main thread.
                UnlockCheckHandler handler = new UnlockCheckHandler();
                handler.context = ctx;
                UnlockService.setHandler(handler);
                Intent mServiceIntent = new Intent(ctx, UnlockService.class);
                mServiceIntent.putExtra("KEY", key);
                // FORCE_RESET is only passed through to the service; this class never reads it.
                mServiceIntent.putExtra("FORCE_RESET", resetDB);

                ctx.startService(mServiceIntent);
            } else {
                // Offline, the unlocked flag comes from the stored unlock-version token alone, and
                // the message is the no-network text with an empty detail string; no
                // LICENSE_CHECKED broadcast is sent on this path.
                Intent resultIntent = new Intent();
                resultIntent.setAction("nz.org.cynorio.android.gnfastcharge.license.UNLOCK_CHECKED");
                resultIntent.putExtra("nz.org.cynorio.android.gnfastcharge.license.EXTRA_UNLOCK_STATUS", UnlockManager.isUnlockVersionPaid(ctx) );
                resultIntent.putExtra("nz.org.cynorio.android.gnfastcharge.license.EXTRA_UNLOCK_MESSAGE", R.string.unlock_nonetwork);
                resultIntent.putExtra("nz.org.cynorio.android.gnfastcharge.license.EXTRA_UNLOCK_MESSAGE_STR", "");
                ctx.sendBroadcast(resultIntent);
            }
        }
    }

    /**
     * Works like checkUnlock but also passes url to the service under the URL extra.
     */
    public static void checkUnlockWithUrl(Context ctx, String url, boolean resetDB) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        String key = sharedPrefs.getString("flable", "");
        if (!TextUtils.isEmpty(key)) {
            boolean isConnected = NetworkUtils.isMobileConnected(ctx) || NetworkUtils.isWifiConnected(ctx);
            if (isConnected) {
                UnlockCheckHandler handler = new UnlockCheckHandler();
                handler.context = ctx;
                UnlockService.setHandler(handler);
                Intent mServiceIntent = new Intent(ctx, UnlockService.class);
                mServiceIntent.putExtra("KEY", key);
                mServiceIntent.putExtra("URL", url);
                mServiceIntent.putExtra("FORCE_RESET", resetDB);
                ctx.startService(mServiceIntent);
            } else {
                Intent resultIntent = new Intent();
                resultIntent.setAction("nz.org.cynorio.android.gnfastcharge.license.UNLOCK_CHECKED");
                resultIntent.putExtra("nz.org.cynorio.android.gnfastcharge.license.EXTRA_UNLOCK_STATUS", UnlockManager.isUnlockVersionPaid(ctx) );
                resultIntent.putExtra("nz.org.cynorio.android.gnfastcharge.license.EXTRA_UNLOCK_MESSAGE", R.string.unlock_nonetwork);
                resultIntent.putExtra("nz.org.cynorio.android.gnfastcharge.license.EXTRA_UNLOCK_MESSAGE_STR", "");
                ctx.sendBroadcast(resultIntent);
            }
        }
    }

    public static void checkUnlockDaily(Context context, String url) {
        Calendar today = Calendar.getInstance();
        // Builds a calendar at midnight today, so the comparison below works in whole days rather
        // than times.
        GregorianCalendar date = new GregorianCalendar(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        GregorianCalendar lastCheck = null;

        PropertyStore property = PropertyStore.getInstance();
        property.init(context);
        String lastCheckPref = property.getString("ASD#$DF$D", "");

        if (!TextUtils.isEmpty(lastCheckPref)) {
            // Parsing expects three hyphen-separated integers in the year-month-day layout written
            // below, with Calendar's zero-based month; for a year Y, the fifth day of the first
            // month round-trips as Y-0-5.
            String[] array = TextUtils.split(lastCheckPref, "-");
            lastCheck = new GregorianCalendar(Integer.parseInt(array[0]), Integer.parseInt(array[1]), Integer.parseInt(array[2]));
        }

        // A check runs when no date is stored or the stored day is before today; a stored day
        // equal to or later than today, as after the clock is set back, skips it.
        if (lastCheck == null || lastCheck.compareTo(date) < 0) {
            checkUnlockWithUrl(context, url, false);
        }
        // Today's date is recorded whether or not a check was started, so a day with no saved key
        // or no network still counts as checked.
        String checked = date.get(Calendar.YEAR) + "-" + date.get(Calendar.MONTH) + "-" + date.get(Calendar.DAY_OF_MONTH);
        property.putString("ASD#$DF$D", checked);
    }
}
