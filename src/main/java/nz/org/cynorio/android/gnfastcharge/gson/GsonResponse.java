/*
 * Server reply carrying a message, ok and error flags, and an optional array of matching kernels.
 */
package nz.org.cynorio.android.gnfastcharge.gson;

public class GsonResponse {
    public String message;
    public Boolean isError;
    public Boolean isOk;
    public GsonQueryResponse[] kernels; //array or null
    public GsonResponse(Boolean isOk, Boolean isError, String message) {this.isOk = isOk; this.isError = isError; this.message = message;}
    
    @Override
    public String toString() {
        return "GsonResponse [message=" + message + ", isError=" + isError + ", isOk=" + isOk
                + "]";
    }
    /**
     * The defaults describe a success with no message and no kernels. toString leaves kernels out
     * in every case.
     */
    public GsonResponse() {
        message = "";
        isError = false;
        isOk = true;
        kernels = null;
    }
    
}
