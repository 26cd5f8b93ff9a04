package nz.org.cynorio.android.gnfastcharge.settings;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Always builds the SettingItemFragment_ subclass so that arguments are injected in onCreate.
 */
public class SettingItemFragmentBuilder extends FragmentBuilder<SettingItemFragmentBuilder, SettingGroupFragment> {
    @Override
    public SettingGroupFragment build() {
        SettingItemFragment_ fragment_ = new SettingItemFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }

    /**
     * Uses the same "itemId" key that injectFragmentArguments_ reads.
     */
    public SettingItemFragmentBuilder setItemId(String itemId) {
        args.putString("itemId", itemId);
        return this;
    }

}
