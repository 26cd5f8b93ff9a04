/*
 * Subclass of SettingsListFragment that tells listeners registered during its creation when its
 * view exists, and lets lookups by id search its root view. onCreate makes its own notifier the
 * current one only while the base onCreate runs. onCreateView keeps the root view and
 * onDestroyView drops it. onViewCreated notifies after the base class has set the activated
 * position.
 */
package nz.org.cynorio.android.gnfastcharge.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * AndroidAnnotations-generated subclass of {@link SettingsListFragment}.
 */
public final class AnnotatedSettingsListFragment extends SettingsListFragment implements org.androidannotations.api.view.HasViews {

  private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

  private View rootView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swap in this fragment's notifier so anything registered during the base onCreate attaches to
    // it; the previous one is put back right after.
    org.androidannotations.api.view.OnViewChangedNotifier previousHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    injectExtras(savedInstanceState);
    super.onCreate(savedInstanceState);
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousHelper);
  }


  @Override
  public View findViewById(int id) {
    // Before onCreateView or after onDestroyView there is no view to search, so lookups yield
    // null.
    if (rootView == null) {
      return null;
    }
    return rootView.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    return rootView;
  }

  @Override
  public void onDestroyView() {
    rootView = null;
    super.onDestroyView();
  }

  private void injectExtras(Bundle savedInstanceState) {
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static AnnotatedSettingsListFragmentBuilder builder() {
    return new AnnotatedSettingsListFragmentBuilder();
  }

}
