/*
 * Connects ActivityPreferences to the AndroidAnnotations view-change notification. onCreate makes
 * a private notifier current while the superclass is created, and setUpAnnotations registers this
 * activity on that notifier. The previous notifier is then restored and the activity_preferences
 * layout is set. Each setContentView overload calls super and then notifies, which reaches
 * onViewChanged and so showPreferences.
 */
package nz.org.cynorio.android.gnfastcharge.activities;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import nz.org.cynorio.android.gnfastcharge.R;

public final class ActivityPreferences_ extends ActivityPreferences
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it displaces. The static register call in
        // setUpAnnotations targets whichever notifier is current, so it must run between the two
        // swaps.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        setUpAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the old notifier is restored, but the overrides notify
        // onViewChangedNotifier_ directly, so the listener registered above still fires.
        setContentView(R.layout.activity_preferences);
    }

    private void setUpAnnotations(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key handling for platforms older than API 5
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // The event still goes on to super afterwards.
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs after every content view change, so calling setContentView again places a new settings
     * fragment again.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        showPreferences();
    }

}
