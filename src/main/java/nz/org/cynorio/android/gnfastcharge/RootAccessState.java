/*
 * Three states: not checked, no root, and root access.
 */
package nz.org.cynorio.android.gnfastcharge;

public enum RootAccessState {
    rasNotChecked,
    rasNoRoot,
    rasRootAccess,
}
