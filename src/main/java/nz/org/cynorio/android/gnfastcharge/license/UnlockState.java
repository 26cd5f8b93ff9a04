/*
 * Three-valued cache marker for UnlockManager, where Unknown means the store has not been read
 * yet.
 */
package nz.org.cynorio.android.gnfastcharge.license;

enum UnlockState {
    Unknown,
    Yes,
    No
}
