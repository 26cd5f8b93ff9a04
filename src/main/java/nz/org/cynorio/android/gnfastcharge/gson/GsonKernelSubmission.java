/*
 * Request body for submitting a kernel; isIncomplete and keyFailure check it before use.
 */
package nz.org.cynorio.android.gnfastcharge.gson;

public class GsonKernelSubmission {
    public String key;
    public String Brand;
    public String Model;
    public String AndroidVersion;
    public String Rom;
    public String Kernel;
    public String KernelName;
    public String URL;

    boolean isEmpty(String s) {
        return (s == null || s.trim().length() == 0);
    }
    /**
     * True if any of the eight fields is null or only whitespace; for example, a URL of "   "
     * counts as missing.
     */
    public boolean isIncomplete() {
        return (isEmpty(key) || isEmpty(Brand) || isEmpty(Model) || isEmpty(AndroidVersion) || isEmpty(Rom) || isEmpty(Kernel) || isEmpty(KernelName) || isEmpty(URL));
    }

    public boolean keyFailure() {
        // Exact, case-sensitive comparison with Special.special. key must be non-null here, so
        // call this only after isIncomplete returns false.
        return !key.equals(Special.special);
    }

    @Override
    public String toString() {
        return "GsonKernelSubmission [key=" + key + ", Brand=" + Brand + ", Model=" + Model
                + ", AndroidVersion=" + AndroidVersion + ", Rom=" + Rom + ", Kernel=" + Kernel
                + ", KernelName=" + KernelName + ", URL=" + URL + "]";
    }

}
