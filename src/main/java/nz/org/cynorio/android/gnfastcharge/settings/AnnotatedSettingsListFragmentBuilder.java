package nz.org.cynorio.android.gnfastcharge.settings;

/**
 * Builder for {@link AnnotatedSettingsListFragment}.
 */
public class AnnotatedSettingsListFragmentBuilder extends org.androidannotations.api.a.c<AnnotatedSettingsListFragmentBuilder, SettingsListFragment> {

  /**
   * Returns the annotated subclass typed as the base fragment, with a as its arguments.
   */
  public SettingsListFragment a() {
    AnnotatedSettingsListFragment fragment_ = new AnnotatedSettingsListFragment();
    fragment_.setArguments(a);
    return fragment_;
  }

}
