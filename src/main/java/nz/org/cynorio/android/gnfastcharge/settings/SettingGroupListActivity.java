/*
 * Hosts the settings list and the pages opened from it, either in one pane or in two panes side by
 * side. Selections from the list, and clicks on preferences that point at nested entries, both go
 * through onItemSelected, which swaps in a SettingGroupFragment_ page. backStack follows the
 * fragment manager's back stack so that the back key, the Up button and the subtitle breadcrumb
 * stay in step.
 */
package nz.org.cynorio.android.gnfastcharge.settings;

import android.preference.Preference;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import java.util.Iterator;
import java.util.LinkedList;

import nz.org.cynorio.android.gnfastcharge.R;

public class SettingGroupListActivity extends ActionBarActivity implements
        OnPreferenceActionListener, SettingsCallbacks {

    // Assigned by SettingGroupListActivity_ once the content view is set
    Toolbar toolbar;
    FrameLayout settinggroup_detail_container;
    FrameLayout settinggroup_container;

    private SettingsListFragment listFragment;
    private SettingGroupFragment currentFragment = null;
    private boolean twoPane;
    /**
     * Entries opened with a fragment back-stack record, newest at the head. Each push is paired
     * with one addToBackStack, and each pollFirst with one popBackStack.
     */
    private LinkedList<SettingsEntry> backStack;

    void initState() {
        backStack = new LinkedList<>();
        listFragment = AnnotatedSettingsListFragment.builder().build();
    }

    void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportFragmentManager().beginTransaction()
                                   .replace(R.id.settinggroup_container,
                                           listFragment).commit();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.settings);
        // Two-pane mode follows the layout: only a layout that contains the detail container turns
        // it on.
        if (settinggroup_detail_container != null)
            twoPane = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        listFragment.setActivateOnItemClick(twoPane);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                navigateBack();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    public void navigateBack() {
        // With nothing to pop, back and Up leave for the parent activity.
        if (backStack.isEmpty()) {
            NavUtils.navigateUpFromSameTask(this);
        } else {
            // newest entry is at the head (push)
            backStack.pollFirst();
            getSupportFragmentManager().popBackStack();
            // The popped page is gone, so selecting its entry again opens it anew.
            currentFragment = null;
        }
        updateSubtitle();
    }

    @Override
    public void onItemSelected(String id) {
        SettingsEntry entry = SettingsRegistry.settingsByKey.get(id);
        int container = R.id.settinggroup_container;
        if (twoPane) {
            container = R.id.settinggroup_detail_container;
        }
        // Selecting the page already shown does nothing. A different id, or no current page,
        // builds a new page.
        if (currentFragment == null || (currentFragment.getItemId() != null &&
                                        !currentFragment.getItemId().equals(id))) {
            currentFragment = SettingGroupFragment_.builder().setItemId(id).build();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(container,
                    currentFragment);
            // In two-pane mode, top-level menu entries replace the detail pane without a back
            // record and reset the trail. Nested entries, and every single-pane selection, can be
            // undone with back.
            if (!entry.showInMenu || !twoPane) {
                backStack.push(entry);
                ft.addToBackStack(null);
            } else {
                backStack.clear();
            }
            ft.commit();
            updateSubtitle();
        }
    }

    private void updateSubtitle() {
        String subtitle = "";
        if (twoPane) {
            subtitle = getString(listFragment.getActivatedItem().titleResId);
        }
        // descendingIterator walks from oldest to newest. For example, in two-pane mode with
        // activated entry A and pushes B then C, the subtitle is "A > B > C"; in single-pane mode
        // it is "B > C".
        for (Iterator<SettingsEntry> it = backStack.descendingIterator(); it.hasNext();) {
            if (!TextUtils.isEmpty(subtitle)) {
                subtitle += " > ";
            }
            SettingsEntry entry = it.next();
            subtitle += getString(entry.titleResId);
        }
        getSupportActionBar().setSubtitle(subtitle);
    }

    @Override
    public void onPreferenceAction(Preference preference) {
        String key = preference.getKey();
        SettingsEntry e = SettingsRegistry.settingsByKey.get(key);
        // Only entries hidden from the menu open from a preference click; a key with no entry, or
        // a menu entry, is ignored.
        if (e != null && !e.showInMenu) {
            onItemSelected(key);
        }
    }

}
