/*
 * Click listener that calls saveAndFinish on the widget configuration activity, which returns
 * RESULT_OK with the widget id.
 */
package nz.org.cynorio.android.gnfastcharge.activities;

import android.view.View;

class OkClickListener
    implements View.OnClickListener
{

    final SwitchWidgetConfigureActivity_ activity;

    OkClickListener(SwitchWidgetConfigureActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.saveAndFinish();
    }
}
