/*
 * Holds a format version number and the key string that request key checks compare against.
 */
package nz.org.cynorio.android.gnfastcharge.gson;

public class Special {
    public static final double GSON_VERSION = 1.0;
    public static final String special = "VGhlIGdyZWF0IHRyYWdlZHkgb2YgU2NpZW5jZSAtIHRoZSBzbGF5aW5nIG9mIGEgYmVhdXRpZnVsIGh5cG90aGVzaXMgYnkgYW4gdWdseSBmYWN0Lgo";
}
