/*
 * Request body for a kernel lookup, with the same completeness and key checks as a submission but
 * over five fields.
 */
package nz.org.cynorio.android.gnfastcharge.gson;

public class GsonQuery {
    public String key;
    public String Brand;
    public String Model;
    public String AndroidVersion;
    public String Kernel;
    /**
     * Stores the arguments as given, without trimming or validation.
     */
    public GsonQuery(String key, String brand, String model, String androidVersion, String kernel) { this.key = key; Brand = brand; Model = model; AndroidVersion = androidVersion; Kernel = kernel;}
    public GsonQuery() {}
    
    boolean isEmpty(String s) {
        return (s == null || s.trim().length() == 0);
    }
    /**
     * True if any of the five fields is null or only whitespace; for example, Kernel "" or " "
     * makes the query incomplete.
     */
    public boolean isIncomplete() {
        return (isEmpty(key) || isEmpty(Brand) || isEmpty(Model) || isEmpty(AndroidVersion) || isEmpty(Kernel));
    }

    /**
     * Throws on a null key, so call it only after isIncomplete returns false.
     */
    public boolean keyFailure() {
        return !key.equals(Special.special);
    }
    @Override
    public String toString() {
        return "GsonQuery [key=" + key + ", Brand=" + Brand + ", Model=" + Model
                + ", AndroidVersion=" + AndroidVersion + ", Kernel" + Kernel + "]";
    }
    
}
