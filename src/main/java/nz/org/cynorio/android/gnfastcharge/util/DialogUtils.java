package nz.org.cynorio.android.gnfastcharge.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Shows a plain message dialog with an OK button and, when a cancel listener is given, a cancel
 * button.
 */
public final class DialogUtils
{
    public static void showMessage(Context context, String title, String message, DialogInterface.OnClickListener okListener)
    {
        showMessage(context, title, message, okListener, null);
    }

    public static void showMessage(Context context, String title, String message, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, okListener);
        if (cancelListener != null)
            builder.setNegativeButton(android.R.string.cancel, cancelListener);
        builder.show();
    }
}
