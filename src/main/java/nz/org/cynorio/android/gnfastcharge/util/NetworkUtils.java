/*
 * Static helpers for checking connectivity, parsing a leading integer, formatting durations and
 * converting CharSequence arrays. Both connectivity checks return true when the model is sdk or
 * google_sdk, which identifies emulator builds. Otherwise they ask ConnectivityManager about a
 * single network type.
 */
package nz.org.cynorio.android.gnfastcharge.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.util.ArrayList;
import java.util.Locale;

public class NetworkUtils
{
    public static boolean isWifiConnected(Context context)
    {
        if (!Build.MODEL.equalsIgnoreCase("sdk") && !Build.MODEL.equalsIgnoreCase("google_sdk")) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // If the device reports no Wi-Fi network, the info is null and the result is not
            // connected.
            return wifiInfo != null && wifiInfo.isConnected();
        } else {
            return true;
        }
    }

    public static boolean isMobileConnected(Context context)
    {
        if (!Build.MODEL.equalsIgnoreCase("sdk") && !Build.MODEL.equalsIgnoreCase("google_sdk")) {
            boolean status;
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mobileInfo != null) {
                status = mobileInfo.isConnected();
            } else {
                status = false;
            }
            return status;
        } else {
            return true;
        }
    }

    public static boolean isNumeric(String s) {
        boolean status = true;
        try {
            // Any exception thrown while parsing, such as NumberFormatException or the
            // NullPointerException from a null string, marks the string as not numeric.
            parseLeadingInt(s);
        } catch (Exception e) {
            status = false;
        }
        return status;
    }

    public static int parseLeadingInt(String s) {
        // The space is looked for in the trimmed string and the cut is made on the trimmed string,
        // so " 42 abc" gives 42. Only a space splits the text, not a tab, and text with no space
        // is parsed whole.
        int iSpace = s.trim().indexOf(" ");
        if (iSpace > 0) {
            s = s.trim().substring(0, iSpace);
        }
        return Integer.parseInt(s.trim());
    }

    public static String formatDuration(Long duration) {
        String history_info_duration = "-";
        // Zero and negative values return "-", and a null duration throws when it is unboxed.
        if (duration > 0) {
            // For example, 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second, shown as 001
            // 01:01:01. Below one day the day field is left out.
            int seconds = (int) (duration / 1000) % 60;
            int minutes = (int) ((duration / (1000 * 60)) % 60);
            int hours   = (int) ((duration / (1000 * 60 * 60)) % 24);
            int days    = (int) (duration / (1000 * 60 * 60 * 24));

            if (days > 0)
                history_info_duration = String.format(Locale.ENGLISH, "%03d %02d:%02d:%02d", days, hours, minutes, seconds);
            else
                history_info_duration = String.format(Locale.ENGLISH, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return history_info_duration;
    }

    public static String formatDurationMillis(Long duration) {
        String history_info_duration = "-";
        if (duration > 0) {
            // millis is what remains below one second, so 1234 ms is shown as 00:00:01.234.
            int millis  = (int) (duration % 1000);
            int seconds = (int) (duration / 1000) % 60;
            int minutes = (int) ((duration / (1000 * 60)) % 60);
            int hours   = (int) ((duration / (1000 * 60 * 60)) % 24);
            int days    = (int) (duration / (1000 * 60 * 60 * 24));

            if (days > 0)
                history_info_duration = String.format(Locale.ENGLISH, "%03d %02d:%02d:%02d.%03d", days, hours, minutes, seconds, millis);
            else
                history_info_duration = String.format(Locale.ENGLISH, "%02d:%02d:%02d.%03d", hours, minutes, seconds, millis);
        }
        return history_info_duration;
    }

    public static ArrayList<String> toStringList(CharSequence[] input) {
        // Each element is converted with toString and input order is kept, so a null element
        // throws.
        ArrayList<String> result = new ArrayList<String>(input.length);
        for (CharSequence charSequence : input) {
            result.add(charSequence.toString());
        }
        return result;
    }

}
