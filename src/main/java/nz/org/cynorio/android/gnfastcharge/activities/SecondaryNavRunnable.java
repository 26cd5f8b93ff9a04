/*
 * Holds an action code and, each time it runs, performs the matching secondary navigation step on
 * the activity.
 */
package nz.org.cynorio.android.gnfastcharge.activities;

import nz.org.cynorio.android.gnfastcharge.settings.SettingGroupListActivity_;

class SecondaryNavRunnable
    implements Runnable
{

    final int action;
    final GNFastChargeActivity activity;

    SecondaryNavRunnable(GNFastChargeActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    public void run() {
        // 6 opens about libraries, 4 checks the license, and 5 opens settings. Any other action
        // does nothing.
        switch(action) {
            case 6:
                activity.showAboutLibraries();
                break;
            case 4:
                activity.checkLicense();
                break;
            case 5:
                // Opens the settings group list through its generated intent builder, using the
                // activity as the starting context.
                SettingGroupListActivity_.intentBuilder(activity).start();
                break;
        }
    }
}
