/*
 * Handles the bill enquiry started from EnquiryOnlinePayment, reading and writing that activity's
 * public fields. Both callbacks dismiss the apiClient dialog first. A successful reply opens
 * PaymentOnlinePayment and a rejected key logs the user out. Every other outcome makes showButton
 * clickable so the enquiry can be sent again, while the success and logout paths leave showButton
 * as it was.
 */
package app.listener.payment.online;

import android.content.Intent;
import android.widget.Toast;

import app.model.billing.EnquiryResult;

import com.android.volley.ServerError;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.OnlinePayment.EnquiryOnlinePayment;
import com.drarevel.lornevan.Activities.PaymentServices.OnlinePayment.PaymentOnlinePayment;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the enquiry reply. On success the bill and the extras PaymentOnlinePayment reads go to
 * the payment screen.
 */
public class InquiryResponseCallback implements Callback<EnquiryResult> {
    public final EnquiryOnlinePayment enquiry;

    public InquiryResponseCallback(EnquiryOnlinePayment enquiry) {
        this.enquiry = enquiry;
    }

    @Override
    public void onFailure(Call<EnquiryResult> call, Throwable t) {
        enquiry.apiClient.dialog.dismiss();
        enquiry.showButton.setClickable(true);
        // The same three-way message choice as the other callbacks: timeout, then ServerError,
        // then anything else.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(enquiry, enquiry.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(enquiry, enquiry.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(enquiry, enquiry.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<EnquiryResult> call, Response<EnquiryResult> response) {
        enquiry.apiClient.dialog.dismiss();
        // Only a 2xx reply with a body is inspected; otherwise the generic retry toast shows.
        if (response.isSuccessful() && response.body() != null) {
            EnquiryResult result = response.body();
            String s = result.getResponse();
            String message = result.getMessage();
            if (s.equals("Success")) {
                Intent intent = new Intent(enquiry, PaymentOnlinePayment.class);
                // BillDetails carries the whole EnquiryResult object, so EnquiryResult must be
                // Serializable or Parcelable for this putExtra overload.
                intent.putExtra("BillDetails", result);
                // The field is read when the reply arrives, so any edits made while waiting are
                // what the payment screen gets.
                intent.putExtra("Number", enquiry.phoneInput.getText().toString());
                intent.putExtra("ClientNum", enquiry.clientNum);
                intent.putExtra("serviceID", enquiry.serviceId);
                intent.putExtra("serviceName", enquiry.serviceName);
                intent.putExtra("serviceValue", enquiry.serviceValue);
                intent.putExtra("containList", enquiry.containList);
                enquiry.startActivity(intent);
            } else if (s.equals("Error") && message.equals("Invalied SecretKey ")) {
                // Clearing first means Login opens with no stored session.
                enquiry.session.clearSession();
                Intent intent = new Intent(enquiry, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                enquiry.startActivity(intent);
            } else {
                enquiry.showButton.setClickable(true);
                Toast.makeText(enquiry, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            enquiry.showButton.setClickable(true);
            Toast.makeText(enquiry, enquiry.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
