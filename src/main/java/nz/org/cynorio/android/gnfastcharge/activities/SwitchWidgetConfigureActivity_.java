/*
 * Wires the widget configuration screen. onCreate installs its own notifier, creates prefs,
 * registers itself as the view listener and then sets the layout. Each setContentView overload
 * fires onViewChanged. That method looks up the two text views and two buttons, attaches the OK
 * and Cancel listeners and calls refreshState, so the screen's state is computed only after the
 * layout is set.
 */
package nz.org.cynorio.android.gnfastcharge.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import nz.org.cynorio.android.gnfastcharge.AppPrefs;
import nz.org.cynorio.android.gnfastcharge.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SwitchWidgetConfigureActivity_
    extends SwitchWidgetConfigureActivity
    implements OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    public void onCreate(Bundle savedInstanceState) {
        // Same notifier swap as the main activity. prefs is created before
        // super.onCreate, so refreshState can use it once views are bound.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.switch_widget_configure);
    }

    private void initialize( Bundle savedInstanceState) {
        prefs = new AppPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // This class does not implement HasViews, so a findViewById method reference is passed in
        // its place.
        onViewChangedNotifier_.notifyViewChanged(this::findViewById);
    }

    public void setContentView(View view, android.view.ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        // Same notification as the other overloads, so a layout set in any way still triggers the
        // lookup and refreshState.
        onViewChangedNotifier_.notifyViewChanged(this::findViewById);
    }

    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this::findViewById);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        messageView = ((TextView) hasViews.findViewById(R.id.textViewMessage));
        okButton = ((Button) hasViews.findViewById(R.id.ok_button));
        cancelButton = ((Button) hasViews.findViewById(R.id.cancel_button));
        detailView = ((TextView) hasViews.findViewById(R.id.textViewDetail));
        // Listeners are attached only when the button exists. refreshState still calls methods on
        // both buttons and both text views, so the layout must contain all four ids.
        if (cancelButton!= null) {
            cancelButton.setOnClickListener(new CancelClickListener(this));
        }
        if (okButton!= null) {
            okButton.setOnClickListener(new OkClickListener(this));
        }
        refreshState();
    }

}
