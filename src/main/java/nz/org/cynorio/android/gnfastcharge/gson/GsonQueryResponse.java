/*
 * One kernel entry in a server reply, holding its kernel string, display name and URL.
 */
package nz.org.cynorio.android.gnfastcharge.gson;

public class GsonQueryResponse {
    public String Kernel;

    public String KernelName;

    public String URL;

    public GsonQueryResponse(String kernel, String kernelName, String url) {
        Kernel = kernel;
        KernelName = kernelName;
        URL = url;
    }

    /**
     * The fields start as empty strings, not null.
     */
    public GsonQueryResponse() {
        Kernel = "";
        KernelName = "";
        URL = "";
    }
    @Override
    public String toString() {
        return "GsonQueryResponse [Kernel=" + Kernel + ", KernelName=" + KernelName + ", URL="
                + URL + "]";
    }

}
