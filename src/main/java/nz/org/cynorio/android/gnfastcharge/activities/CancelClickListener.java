/*
 * Click listener that hands a button tap to the widget configuration activity's cancelAndFinish,
 * which returns a cancelled result and closes the screen.
 */
package nz.org.cynorio.android.gnfastcharge.activities;

import android.view.View;

class CancelClickListener
    implements View.OnClickListener
{

    final SwitchWidgetConfigureActivity_ activity;

    CancelClickListener(SwitchWidgetConfigureActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.cancelAndFinish();
    }
}
