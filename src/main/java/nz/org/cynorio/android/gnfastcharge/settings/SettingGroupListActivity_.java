/*
 * Activity subclass that wires the settings activity to its layout. It builds its state before the
 * base onCreate, sets the layout, then binds the toolbar and containers and calls setupToolbar
 * once the views exist. The Up button goes to navigateBack, as the back key does. The static
 * intentBuilder returns a launcher aimed at this class.
 */
package nz.org.cynorio.android.gnfastcharge.settings;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import nz.org.cynorio.android.gnfastcharge.R;

public final class SettingGroupListActivity_
    extends SettingGroupListActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The registration made in init_ lands in this activity's own notifier because that
        // notifier is made current first; the previous notifier is restored afterward.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate, so initState has already built listFragment when
        // setupToolbar puts it into the container.
        setContentView(R.layout.activity_settinggroup_list);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        initState();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies, so onViewChanged rebinds the views and runs
        // setupToolbar again whenever the layout is replaced.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SettingGroupListIntentBuilder intentBuilder(Context context) {
        return new SettingGroupListIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level ECLAIR, the first press of back (repeat count 0) also calls
        // onBackPressed. The key is then passed to the base onKeyDown in every case.
        if (((SdkVersionHelper.getSdkInt()< Build.VERSION_CODES.ECLAIR)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        // Null when the layout has no detail pane, which setupToolbar reads as single-pane mode.
        settinggroup_detail_container = ((FrameLayout) hasViews.findViewById(R.id.settinggroup_detail_container));
        settinggroup_container = ((FrameLayout) hasViews.findViewById(R.id.settinggroup_container));
        setupToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean _handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                navigateBack();
                break;
            default:
                _handled = super.onOptionsItemSelected(item);
                break;
        }
        return _handled;
    }

}
