/*
 * Retrofit callback that fills the ServicesCode screen's recycler with the returned services.
 * Every path dismisses the activity's loading dialog, so loadingHelper.dialog must be set before
 * the request is enqueued.
 */
package app.ui.services;

import android.widget.Toast;

import com.android.volley.ServerError;
import app.adapters.CodeServicesAdapter;
import app.service.model.ServiceResponse;

import com.drarevel.lornevan.Activities.SystemServices.CodeService.ServicesCode;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServicesCodeCallback implements Callback<ServiceResponse> {
    private final ServicesCode activity;

    public ServicesCodeCallback(ServicesCode activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ServiceResponse> call, Response<ServiceResponse> response) {
        if (response.isSuccessful() && response.body() != null) {
            activity.loadingHelper.dialog.dismiss();
            // A fresh adapter replaces the stored one on each successful reply; the raw cast
            // requires getServices to return an ArrayList at runtime.
            activity.codesAdapter = new CodeServicesAdapter(activity, (ArrayList) response.body().getServices());
            activity.codeRecycler.setAdapter(activity.codesAdapter);
        } else {
            // An unsuccessful code or an empty body only closes the dialog, which leaves the list
            // unchanged and shows no message.
            activity.loadingHelper.dialog.dismiss();
        }
    }

    @Override
    public void onFailure(Call<ServiceResponse> call, Throwable t) {
        activity.loadingHelper.dialog.dismiss();
        // Failures pick a toast by exception type: a timeout, a ServerError, or the generic retry
        // text for anything else.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(activity, activity.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }


}
