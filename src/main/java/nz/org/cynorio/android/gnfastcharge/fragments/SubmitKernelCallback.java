package nz.org.cynorio.android.gnfastcharge.fragments;

import android.content.Context;

import nz.org.cynorio.android.gnfastcharge.gson.GsonResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Retrofit callback for a kernel submission. Success always shows the server message and closes
 * the dialog; failure shows the error text and leaves the dialog open with its form enabled again.
 */
class SubmitKernelCallback implements Callback<GsonResponse> {

    final SubmitKernelDialogFragment owner;
    final Context context;

    SubmitKernelCallback(SubmitKernelDialogFragment owner, Context context)
    {

        this.owner = owner;
        this.context = context;
    }

    @Override
    public void success(GsonResponse responseInfo, Response response) {
        owner.showError(context,
                responseInfo.message);
        if (responseInfo.isOk) {
            owner.settings.getKernelSubmitted().put(owner.deviceInfo.getKernelVersion());
        }
        owner.finishAndNotify();
    }

    @Override
    public void failure(RetrofitError error) {
        owner.showError(context,
                error.toString());
        owner.setLoading(false);
    }
}
