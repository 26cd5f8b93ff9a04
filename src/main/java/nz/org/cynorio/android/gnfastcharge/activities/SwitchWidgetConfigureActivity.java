/*
 * Widget configuration screen that decides whether the switch widget may be added and reports the
 * decision to the widget host. refreshState reads the widget id from the launching intent and then
 * picks messages and button states. An unlicensed app, missing root or missing fast-charge support
 * leave only Cancel enabled; when all checks pass, OK is enabled too. Both finish methods send the
 * widget id back, with RESULT_OK or RESULT_CANCELED.
 */
package nz.org.cynorio.android.gnfastcharge.activities;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import nz.org.cynorio.android.gnfastcharge.AppPrefs;
import nz.org.cynorio.android.gnfastcharge.IntentReceiver;
import nz.org.cynorio.android.gnfastcharge.R;
import nz.org.cynorio.android.gnfastcharge.RootAccessState;
import nz.org.cynorio.android.gnfastcharge.license.UnlockManager;

public class SwitchWidgetConfigureActivity extends Activity {
    TextView messageView;
    TextView detailView;
    Button okButton;
    Button cancelButton;
    AppPrefs prefs;

    // Widget id
    private int widgetId = 0;

    /* Handle widget states and show messages */
    public void refreshState() {
        // Both buttons start disabled, and each branch below re-enables the ones it allows.
        setButtonsEnabled(false, false);

        // Find the widget id from the intent
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            widgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        if (UnlockManager.isAnyPaidVersion(this)) {
            // Root is checked before kernel support, so a device lacking both shows the no-root
            // message. getOr(false) treats a missing preference as unsupported.
            if (IntentReceiver.rootAccess == RootAccessState.rasNoRoot) {
                showMessages(R.string.noroot, R.string.noroot_detail);
                setButtonsEnabled(false, true);
            } else if (!prefs.getFastChargeSupported().getOr(false)) {
                showMessages(R.string.nokernelsupport, R.string.nokernelsupport_detail);
                setButtonsEnabled(false, true);
            } else {
                showMessages(R.string.check_ok_message, R.string.check_ok_detail);
                setButtonsEnabled(true, true);
            }
        } else {
            setButtonsEnabled(false, true);
            showMessages(R.string.not_licensed, R.string.not_licensed_detail);
        }

    }

    void showMessages(int message, int detail) {
        // A message id of 0 clears the view instead of being passed to setText(int), which would
        // need a real resource id.
        if (message == 0) {
            messageView.setText("");
        } else {
            messageView.setText(message);
        }
        if (detail == 0) {
            detailView.setText("");
        } else {
            detailView.setText(detail);
        }
    }

    void setButtonsEnabled(boolean okState, boolean cancelState) {
        okButton.setEnabled(okState);
        cancelButton.setEnabled(cancelState);
    }

    void saveAndFinish() {
        Intent resultValue = new Intent();
        // The widget host matches the result to the widget by this id, so it is included on both
        // OK and cancel.
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        setResult(RESULT_OK, resultValue);
        finish();

    }

    void cancelAndFinish() {
        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        setResult(RESULT_CANCELED, resultValue);
        finish();
    }
}
