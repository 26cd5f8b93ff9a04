/*
 * Retrofit service for the kernel server, with paths relative to API_URL. postCheck sends a
 * GsonQuery to /check and postSubmitKernel sends a submission to /submitkernel. Both answer
 * asynchronously through a GsonResponse callback.
 */
package nz.org.cynorio.android.gnfastcharge.gson;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

public interface FastChargeKernelsApp {
    public static final String API_URL = "https://api.example/";

    @POST("/check")
    void postCheck(@Body GsonQuery query, Callback<GsonResponse> callback);

    @POST("/submitkernel")
    void postSubmitKernel(@Body GsonKernelSubmission submission, Callback<GsonResponse> callback);
}
