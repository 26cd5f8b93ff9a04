package nz.org.cynorio.android.gnfastcharge.settings;

/**
 * Builder for {@link AnnotatedSettingsListFragment}.
 */
public class AnnotatedSettingsListFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<AnnotatedSettingsListFragmentBuilder, SettingsListFragment> {

  /**
   * Returns the annotated subclass typed as the base fragment, with args as its arguments.
   */
  public SettingsListFragment build() {
    AnnotatedSettingsListFragment fragment_ = new AnnotatedSettingsListFragment();
    fragment_.setArguments(args);
    return fragment_;
  }

}
