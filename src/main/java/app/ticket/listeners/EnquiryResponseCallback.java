/*
 * Retrofit callback for the ticket enquiry that EnquirySubmitListener sends. It first dismisses
 * the enquiry screen's loading dialog. It then opens TicketsPayment with the returned
 * EnquiryResult, or sends the user to Login after a secret-key error, or shows a toast and makes
 * the show button clickable again so the user can retry.
 */
package app.ticket.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.ServerError;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.BookingTickets.TicketsEnquiry;
import com.drarevel.lornevan.Activities.PaymentServices.BookingTickets.TicketsPayment;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import app.model.billing.EnquiryResult;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EnquiryResponseCallback implements Callback<EnquiryResult> {
    public final TicketsEnquiry enquiry;

    public EnquiryResponseCallback(TicketsEnquiry enquiry) {
        this.enquiry = enquiry;
    }

    @Override
    public void onFailure(Call<EnquiryResult> call, Throwable t) {
        enquiry.loadingDialog.dialog.dismiss();
        enquiry.showButton.setClickable(true);
        // Transport failures map to one of three messages: a socket timeout, a Volley ServerError,
        // or anything else.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(enquiry, enquiry.getResources().
                    getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(enquiry, enquiry.getResources()
                    .getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(enquiry, enquiry.getResources()
                    .getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<EnquiryResult> call, Response<EnquiryResult> response) {
        enquiry.loadingDialog.dialog.dismiss();
        // A non-success HTTP status and an empty body both skip parsing and fall through to the
        // generic retry toast at the end.
        if (response.isSuccessful() && response.body() != null) {
            EnquiryResult result = response.body();
            String s = result.getResponse();
            String message = result.getMessage();
            if (s.equals("Success")) {
                // The show button is not re-enabled on this path because the screen is left. The
                // payment screen gets the whole result plus the number, service id and service
                // name saved on the enquiry.
                Intent intent = new Intent(enquiry, TicketsPayment.class);
                intent.putExtra("BillDetails", result);
                intent.putExtra("Number", enquiry.accountToken);
                intent.putExtra("serviceID", enquiry.serviceId);
                intent.putExtra("serviceName", enquiry.serviceName);
                enquiry.startActivity(intent);
            } else if (s.equals("Error") && message.equals("Invalied SecretKey ")) {
                // Only this exact server message, trailing space included, counts as an invalid
                // key, and the session is cleared before Login is started.
                enquiry.sessionManager.clearSession();
                Intent intent = new Intent(enquiry, Login.class);
                intent.addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                enquiry.startActivity(intent);
            } else {
                // Any other reply, including Error replies with a different message, shows the
                // server's own message text.
                enquiry.showButton.setClickable(true);
                Toast.makeText(enquiry, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            enquiry.showButton.setClickable(true);
            Toast.makeText(enquiry, enquiry.getResources()
                    .getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
