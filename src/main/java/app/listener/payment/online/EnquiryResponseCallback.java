/*
 * Receives the asynchronous reply to the service-values request made for EnquiryOnlinePayment and
 * updates that activity's public fields and views directly. Both callbacks hide progressLayout
 * first, so the progress view goes away whatever the outcome. A usable reply becomes the
 * activity's shared billItems list, and the spinner mirrors its order.
 */
package app.listener.payment.online;

import android.view.View;
import android.widget.Toast;

import app.adapters.SpinnerItemsAdapter;
import app.model.servicelist.ServiceListReply;

import com.android.volley.ServerError;

import com.drarevel.lornevan.Activities.PaymentServices.OnlinePayment.EnquiryOnlinePayment;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills the types spinner with the service's values and then shows the input card. Spinner
 * position i names billItems.get(i).
 */
public class EnquiryResponseCallback implements Callback<ServiceListReply> {
    public final EnquiryOnlinePayment enquiry;

    public EnquiryResponseCallback(EnquiryOnlinePayment enquiry) {
        this.enquiry = enquiry;
    }

    @Override
    public void onFailure(Call<ServiceListReply> call, Throwable t) {
        enquiry.progressLayout.setVisibility(View.GONE);
        // Failures map to three messages: a timeout gives notConnect, a ServerError gives err_try,
        // and anything else gives try_again.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(enquiry, enquiry.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(enquiry, enquiry.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(enquiry, enquiry.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<ServiceListReply> call, Response<ServiceListReply> response) {
        enquiry.progressLayout.setVisibility(View.GONE);
        // All three checks must pass. A 2xx reply with no body or no service list falls to the
        // retry toast and leaves typesLayout and resultCard as they were.
        if (response.isSuccessful() && response.body() != null && response.body().getServiceList() != null) {
            enquiry.billItems = response.body().getServiceList();
            ArrayList<String> names = new ArrayList<>();
            // An empty service list still passes the check above: the spinner gets no entries, but
            // both layouts are still shown.
            for (int i = 0; i < enquiry.billItems.size(); i++) {
                names.add(enquiry.billItems.get(i).getValue());
            }
            enquiry.typesSpinner.setAdapter(new SpinnerItemsAdapter(enquiry, names));
            enquiry.typesLayout.setVisibility(View.VISIBLE);
            enquiry.resultCard.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(enquiry, enquiry.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
