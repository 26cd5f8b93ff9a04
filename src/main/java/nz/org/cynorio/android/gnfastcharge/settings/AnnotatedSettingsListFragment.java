package nz.org.cynorio.android.gnfastcharge.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * AndroidAnnotations-generated subclass of {@link SettingsListFragment}.
 */
public final class AnnotatedSettingsListFragment extends SettingsListFragment implements org.androidannotations.api.c.a {

  private final org.androidannotations.api.c.c annotationHelper = new org.androidannotations.api.c.c();

  private View rootView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The value returned here is passed back after super.onCreate, bracketing injectExtras and the
    // parent's onCreate.
    org.androidannotations.api.c.c previousHelper = org.androidannotations.api.c.c.a(annotationHelper);
    injectExtras(savedInstanceState);
    super.onCreate(savedInstanceState);
    org.androidannotations.api.c.c.a(previousHelper);
  }


  @Override
  public View findViewById(int id) {
    // Null before the view is created and after it is destroyed.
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
    // Cleared before super so findViewById stops reaching a torn-down view.
    rootView = null;
    super.onDestroyView();
  }

  private void injectExtras(Bundle savedInstanceState) {
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Called only after the parent has restored the activated position.
    annotationHelper.a(this);
  }

  public static AnnotatedSettingsListFragmentBuilder builder() {
    return new AnnotatedSettingsListFragmentBuilder();
  }

}
