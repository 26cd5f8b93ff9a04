/*
 * Drives the settings screens under Robolectric. Each test starts from a fresh device folder and a
 * cleared unlock cache, opens the group list activity, and reaches rows through the fragment
 * currently in the settings container. Helpers click rows as the preference list would, switch the
 * colour picker dialog's tabs and press OK. The tests then check stored preferences, summaries,
 * broadcasts, and which rows an unpaid user sees locked. The single-page preference activity is
 * checked against the same locking.
 */
package nz.org.cynorio.android.gnfastcharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.preference.DialogPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.support.v4.app.ListFragment;
import android.support.v4.preference.PreferenceFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TabHost;

import java.util.List;

import nz.org.cynorio.android.common.colourselector.ColourPicker;
import nz.org.cynorio.android.common.colourselector.GridColorValueView;
import nz.org.cynorio.android.common.colourselector.NamedColour;
import nz.org.cynorio.android.gnfastcharge.activities.ActivityPreferences_;
import nz.org.cynorio.android.gnfastcharge.license.UnlockManager;
import nz.org.cynorio.android.gnfastcharge.settings.SettingGroupFragment;
import nz.org.cynorio.android.gnfastcharge.settings.SettingGroupListActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private ActivityController<SettingGroupListActivity_> controller;

    @Before
    public void openSettings() {
        TestDevice.install();
        // Clears cached unlock results so that a paid state left by another test cannot carry into
        // this one.
        UnlockManager.resetCachedStates();
        controller = Robolectric.buildActivity(SettingGroupListActivity_.class).setup();
        ShadowLooper.idleMainLooper();
    }

    private SettingGroupFragment page() {
        ShadowLooper.idleMainLooper();
        // The idle first lets pending fragment transactions commit; without it, findFragmentById
        // could return the page that was just replaced.
        return (SettingGroupFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.settinggroup_container);
    }

    /** Clicks a row as the preference list does; returns the dialog it opened, if any. */
    private AlertDialog click(Preference row) {
        row.performClick(page().getPreferenceScreen());
        ShadowLooper.idleMainLooper();
        // Only a DialogPreference opens a dialog; any other row returns null, so callers must know
        // the row's type.
        return row instanceof DialogPreference ? (AlertDialog) ((DialogPreference) row).getDialog() : null;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first search in child order, counting the view itself; returns the first match or
        // null when nothing matches.
        if (type.isInstance(view))
            return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null)
                return found;
        }
        return null;
    }

    /** Shows a tab of the colour picker in the dialog and returns its content. */
    private static View tab(AlertDialog dialog, int index) {
        // The tests below use tab 0 for the colour grid, tab 1 for the channel sliders and tab 2
        // for hex entry.
        TabHost tabs = find(dialog.getWindow().getDecorView(), TabHost.class);
        tabs.setCurrentTab(index);
        return tabs.getCurrentView();
    }

    private static void ok(Preference row) {
        ((AlertDialog) ((DialogPreference) row).getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void groupListOpensEachPageAndLocksPaidRows() {
        String notPaid = controller.get().getString(R.string.pref_not_paid_summary);
        // These are the first rows of the four groups. Only the licence group at index 3 is usable
        // unpaid, so every other row must be disabled and show the not-paid summary.
        String[] firstRows = {"startupState", "colors_state", "statusWidgetBackground", "rechecklicense"};
        for (int i = 0; i < firstRows.length; i++) {
            ListView list = ((ListFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.settinggroup_container)).getListView();
            assertEquals(4, list.getCount());
            // A null view is enough here; position and id are both the group index.
            list.performItemClick(null, i, i);
            Preference row = page().findPreference(firstRows[i]);
            boolean licence = i == 3;
            assertEquals(firstRows[i], licence, row.isEnabled());
            assertEquals(firstRows[i], licence, !notPaid.equals(String.valueOf(row.getSummary())));
            if (licence)
                assertNotNull(page().findPreference("flable"));
            // navigateBack returns to the group list so that the next pass finds the ListFragment
            // in the container again.
            controller.get().navigateBack();
            ShadowLooper.idleMainLooper();
        }
        // The page left last opens again.
        ((ListFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.settinggroup_container)).getListView().performItemClick(null, 3, 3);
        assertNotNull(page().findPreference("rechecklicense"));

        // The single-page form locks the same rows.
        ActivityPreferences_ single = Robolectric.buildActivity(ActivityPreferences_.class).setup().get();
        ShadowLooper.idleMainLooper();
        PreferenceFragment all = (PreferenceFragment) single.getSupportFragmentManager().findFragmentById(R.id.content);
        // The single page holds a paid row that the group loop never opened, and startupState
        // shows the same locked summary there.
        assertFalse(all.findPreference("switchStatusWidgetBackground").isEnabled());
        assertEquals(notPaid, all.findPreference("startupState").getSummary());
        assertTrue(all.findPreference("rechecklicense").isEnabled());
    }

    @Test
    public void colourPickerStoresTheColourChosenOnEachTab() {
        // A colour row's key names its page; the locked colours page would pass it on when paid.
        controller.get().onItemSelected("colors_level");
        Preference row = page().findPreference("levelLowColour");
        AppPrefs prefs = new AppPrefs(controller.get());

        View grid = tab(click(row), 0);
        // The grid is indexed by NamedColour order, so the ordinal selects HotPink. OK then stores
        // its colour, and the summary shows its display name.
        find(grid, GridColorValueView.class).performItemClick(null, NamedColour.HotPink.ordinal(), 0);
        ok(row);
        assertEquals(NamedColour.HotPink.getColour(), (int) prefs.getLevelLowColour().get());
        assertEquals("Hot Pink", row.getSummary());

        // Only the red channel moves. The stored colour keeps the earlier alpha, green and blue
        // bytes, so 0xff1269b4 differs from the previous value only in red, now 0x12.
        find(tab(click(row), 1), SeekBar.class).setProgress(0x12); // the red bar
        ok(row);
        assertEquals(0xff1269b4, (int) prefs.getLevelLowColour().get());

        AlertDialog dialog = click(row);
        View hexTab = tab(dialog, 2);
        EditText hex = find(hexTab, EditText.class);
        // The hex tab opens with the stored value as eight upper-case digits, alpha first.
        assertEquals("FF1269B4", hex.getText().toString());
        View error = hexTab.findViewById(R.id.color_hex_txtError);
        // "12G4" holds a non-hex digit, so applying it shows the error and leaves the picker's
        // colour as it was.
        hex.setText("12G4");
        find(hexTab, Button.class).performClick();
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(0xff1269b4, find(dialog.getWindow().getDecorView(), ColourPicker.class).getColor());
        // Eight digits are read as AARRGGBB, so alpha 0x80 is kept. The error hides again, and OK
        // stores 0x80123456.
        hex.setText("80123456");
        find(hexTab, Button.class).performClick();
        assertEquals(View.GONE, error.getVisibility());
        ok(row);
        assertEquals(0x80123456, (int) prefs.getLevelLowColour().get());
    }

    @Test
    public void paidUserChangesWidgetBackgroundAndReopensColourPages() {
        Context app = RuntimeEnvironment.getApplication();
        // Only a paid user can change these rows: a token as the purchase would store it.
        UnlockManager.setInAppPaidVersion(app, true);
        try {
            controller.get().onItemSelected("widget");
            ListPreference status = (ListPreference) page().findPreference("statusWidgetBackground");
            // Entry 2 of the background list is WidgetTheme.red, whose summary reads "Red".
            click(status).getListView().performItemClick(null, 2, 2);
            ShadowLooper.idleMainLooper();
            assertEquals(WidgetTheme.red.name(), new AppPrefs(app).getStatusWidgetBackground().get());
            assertEquals("Red", status.getSummary());
            List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
            // The change must be announced by the app's UPDATE broadcast, checked as the most
            // recent one sent.
            assertEquals("nz.org.cynorio.android.gnfastcharge.UPDATE", sent.get(sent.size() - 1).getAction());

            controller.get().onItemSelected("color");
            assertNotNull(page().findPreference("colors_voltage"));
            // Pausing and resuming checks that the colours page survives the activity pausing and
            // that its sub-page still opens afterwards.
            controller.pause().resume();
            click(page().findPreference("colors_voltage"));
            assertNotNull(page().findPreference("voltHighColour"));

            // the single-page form names the entry just chosen
            ActivityPreferences_ single = Robolectric.buildActivity(ActivityPreferences_.class).setup().get();
            ShadowLooper.idleMainLooper();
            PreferenceFragment all = (PreferenceFragment) single.getSupportFragmentManager().findFragmentById(R.id.content);
            ListPreference switchRow = (ListPreference) all.findPreference("switchWidgetBackground");
            // The single-page form is a separate activity with its own fragment, so the row is
            // clicked against that fragment's screen.
            switchRow.performClick(all.getPreferenceScreen());
            ShadowLooper.idleMainLooper();
            ((AlertDialog) switchRow.getDialog()).getListView().performItemClick(null, 2, 2);
            ShadowLooper.idleMainLooper();
            assertEquals("Red", switchRow.getSummary());
        } finally {
            UnlockManager.setInAppPaidVersion(app, false);
        }
    }
}
