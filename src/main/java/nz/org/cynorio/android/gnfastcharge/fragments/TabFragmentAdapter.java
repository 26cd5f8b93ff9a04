/*
 * Pager adapter whose pages and titles sit in two parallel lists, kept the same length by addPage.
 * Position i gives both the fragment and its title resource. destroyItem is empty, so fragments
 * stay attached after they scroll off.
 */
package nz.org.cynorio.android.gnfastcharge.fragments;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class TabFragmentAdapter extends FragmentPagerAdapter {

    ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    ArrayList<Integer> titleResIds = new ArrayList<Integer>();
    Context context;

    public TabFragmentAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches a view only when both are non-null and the fragment's current view is
        // that same object.
        return null != view && null != object && ((Fragment) object).getView() != null && ((Fragment) object).getView() == view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    public void addPage(Fragment fragment, int titleResId) {
        fragments.add(fragment);
        titleResIds.add(titleResId);
        // Lets the pager see the new count right away.
        notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(titleResIds.get(position));
    }

    public String getItemTag(ViewGroup container, int position) {
        return makeSwitcherTag(container.getId(), position);
    }

    public static String makeSwitcherTag(int id, int position) {
        // Container id 5 and position 1 give "android:switcher:5:1", the tag format
        // FragmentPagerAdapter gives its pages.
        return "android:switcher:" + id + ":" + position;
    }
}
