/*
 * Fragment subclass that supplies SettingGroupFragment with its itemId and resets the list
 * padding. onCreate injects itemId from the arguments before the base onCreate looks it up. It
 * also keeps the created view, so findViewById searches that view. Once the view exists,
 * onViewCreated notifies this fragment, which sets the list padding to zero.
 */
package nz.org.cynorio.android.gnfastcharge.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingGroupFragment_ extends SettingGroupFragment implements HasViews, OnViewChangedListener {
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must run before super.onCreate, which reads itemId to find its settings entry. It also
        // registers this fragment with its own notifier while that notifier is current.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, when no view is kept.
        return contentView_ == null ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        injectFragmentArguments_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SettingGroupFragmentBuilder builder() {
        return new SettingGroupFragmentBuilder();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // The "itemId" key must match the one written by SettingGroupFragmentBuilder.setItemId.
        if (args_ != null && args_.containsKey("itemId")) {
            itemId = args_.getString("itemId");
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        resetListPadding();
    }
}
