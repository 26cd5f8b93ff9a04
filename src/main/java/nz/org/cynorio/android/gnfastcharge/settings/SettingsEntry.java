package nz.org.cynorio.android.gnfastcharge.settings;

import android.content.Context;

/**
 * Basic metadata for a settings page.
 */
public class SettingsEntry {
    /** Settings page identifier */
    public String key;

    /** Resource Id for the title of the page */
    public int titleResId;

    /** Name of the title to be used to display the page */
    public String title;

    /** Settings XML resource for the page */
    public int xmlResId;

    /**
     * Optional handler for the page's dynamic preferences.
     */
    public Class<? extends SettingsPageHandler> handlerClass;

    /** true if this entry should be shown in the main settings menu */
    public boolean showInMenu;

    /**
     * Entry with no handler; handlerClass stays null, so callers must allow a page without
     * dynamic setup.
     */
    public SettingsEntry(String key, int titleResId, int xmlResId, boolean showInMenu) {
        this.key = key;
        this.titleResId = titleResId;
        this.xmlResId = xmlResId;
        this.showInMenu = showInMenu;
    }

    /**
     * Entry whose page gets extra setup from an instance of the given handler class.
     */
    public SettingsEntry(String key, int titleResId, int xmlResId, boolean showInMenu, Class<? extends SettingsPageHandler> handlerClass) {
        this.key = key;
        this.titleResId = titleResId;
        this.xmlResId = xmlResId;
        this.showInMenu = showInMenu;
        this.handlerClass = handlerClass;
    }

    /**
     * Resolve the title of this settings page.  Cannot load string resources without a {@link Context},
     * so {@link #title} stays unset until this is called.  {@link #title} is used to display
     * this setting entry.
     *
     * @param context Any valid context that can resolve a {@link String} from {@link #titleResId}.
     */
    public void loadTitle(Context context) {
        // Overwrites any earlier title, so a later call with another context replaces it.
        title = context.getString(titleResId);
    }

    /**
     * For use from various {@link android.widget.AdapterView}s, which work off
     * {@link Object#toString()}.
     */
    @Override
    public String toString() {
        // Null until loadTitle has run.
        return title;
    }
}
