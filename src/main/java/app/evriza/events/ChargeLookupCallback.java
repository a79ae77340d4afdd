/*
 * Receives the service-list lookup for the charge screen. On success it stores the list on the
 * activity as transactionList, builds serviceNames with the display values in the same order,
 * binds them to cardTypeSpinner and shows the form. ChargeSubmitClickListener later maps the
 * spinner's selection back into transactionList by position. A failure or an empty reply hides the
 * progress layout and shows a toast.
 */
package app.evriza.events;

import android.view.View;
import android.widget.Toast;

import app.adapters.SpinnerItemsAdapter;
import app.model.service.ServiceListResponse;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeOrangeAhsnNas;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChargeLookupCallback implements Callback<ServiceListResponse> {

    public final ChargeOrangeAhsnNas activity;

    public ChargeLookupCallback(ChargeOrangeAhsnNas activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ServiceListResponse> call, Throwable t) {
        activity.progressLayout.setVisibility(View.GONE);
        // A timeout, a ServerError, and any other failure each show a different message.
        if(t instanceof SocketTimeoutException) {
            // notConnect is shown for a timeout, err_try for a ServerError, and try_again for
            // anything else.
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if(t instanceof com.android.volley.ServerError) {
            Toast.makeText(activity, activity.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<ServiceListResponse> call, Response<ServiceListResponse> response) {

        if (response.isSuccessful() && response.body() != null) {
            activity.progressLayout.setVisibility(View.GONE);
            // The list is replaced, not merged, so after a repeated lookup only the newest items
            // are kept.
            activity.transactionList = response.body().getServiceList();
            activity.serviceNames = new ArrayList<>();
            // Index i in serviceNames matches index i in transactionList. For items (k1,"A") and
            // (k2,"B"), the spinner shows "A","B", and position 1 maps back to key k2.
            for (int i = 0; i < activity.transactionList.size(); i++) {
                activity.serviceNames.add(activity.transactionList.get(i).getValue());
            }
            SpinnerItemsAdapter adapter = new SpinnerItemsAdapter(activity, activity.serviceNames);
            // Each successful reply gets a fresh adapter, so the spinner never shows names from an
            // earlier lookup.
            activity.cardTypeSpinner.setAdapter(adapter);
            // The form is shown only after the spinner has its adapter, so the user can't reach
            // submit with an empty selection list.
            activity.contentLayout.setVisibility(View.VISIBLE);

        } else {
            // On an unsuccessful or empty response, the progress layout is hidden and the
            // content stays hidden.
            activity.progressLayout.setVisibility(View.GONE);
            Toast.makeText(activity,activity.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
