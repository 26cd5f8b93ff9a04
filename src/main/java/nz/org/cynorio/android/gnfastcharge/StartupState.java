/*
 * Startup choices, each carrying its title string resource; the constant names match the stored
 * startupState default.
 */
package nz.org.cynorio.android.gnfastcharge;

public enum StartupState {
    stateOff(R.string.startup_off),
    stateOn(R.string.startup_on),
    stateCurrent(R.string.startup_current),
    ;

    public final int titleRes;

    StartupState(int titleRes) {
        this.titleRes = titleRes;
    }
}
