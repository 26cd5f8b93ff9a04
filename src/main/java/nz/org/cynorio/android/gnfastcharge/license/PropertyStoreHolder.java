/*
 * Holds the single PropertyStore, created when getInstance first loads this class.
 */
package nz.org.cynorio.android.gnfastcharge.license;

class PropertyStoreHolder {
    public static final PropertyStore instance = new PropertyStore();
}
