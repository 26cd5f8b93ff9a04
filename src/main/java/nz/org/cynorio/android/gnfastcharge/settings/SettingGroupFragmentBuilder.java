/*
 * Fluent builder for settings pages. setItemId stores the page key in the argument bundle, and
 * build returns a SettingGroupFragment_ that carries those arguments.
 */
package nz.org.cynorio.android.gnfastcharge.settings;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Always builds the SettingGroupFragment_ subclass so that arguments are injected in onCreate.
 */
public class SettingGroupFragmentBuilder extends FragmentBuilder<SettingGroupFragmentBuilder, SettingGroupFragment> {
    @Override
    public SettingGroupFragment build() {
        SettingGroupFragment_ fragment_ = new SettingGroupFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }

    public SettingGroupFragmentBuilder setItemId(String itemId) {
        // SettingGroupFragment_.injectFragmentArguments_ reads it back under the same "itemId"
        // key.
        args.putString("itemId", itemId);
        return this;
    }

}
