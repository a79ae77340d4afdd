/*
 * Handles the reply to a bill enquiry started by EnquirySubmitClickListener. The loading dialog is
 * dismissed on every path. A "Success" reply opens GovernmentServicesPay, carrying the whole
 * EnquiryResult plus the typed reference, service name and service id. A secret-key error clears
 * userInfo and returns to Login. Everything else re-enables the enquiry button and shows a toast.
 */
package app.payment.government;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.ServerError;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.AdministrativeServices.PaymentGovernmentServices.GovernmentServicesEnquiry;
import com.drarevel.lornevan.Activities.PaymentServices.AdministrativeServices.PaymentGovernmentServices.GovernmentServicesPay;
import com.drarevel.lornevan.R;

import app.model.billing.EnquiryResult;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Response of the bill enquiry; on success the payment screen is opened with the bill details
 */
public class EnquiryResponseCallback implements Callback<EnquiryResult> {

    public final GovernmentServicesEnquiry enquiry;

    public EnquiryResponseCallback(GovernmentServicesEnquiry enquiry) {
        this.enquiry = enquiry;
    }

    @Override
    public void onFailure(Call<EnquiryResult> call, Throwable t) {
        // The button is re-enabled so the same reference can be retried. Timeout, ServerError and
        // other throwables each get a different message.
        enquiry.enquiryButton.setClickable(true);
        enquiry.userHelper.dialog.dismiss();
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
        enquiry.userHelper.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            EnquiryResult responseObject = response.body();
            String response2 = responseObject.getResponse();
            String message = responseObject.getMessage();
            if (response2.equals("Success")) {
                //Success
                Intent payOperation = new Intent(enquiry, GovernmentServicesPay.class);
                // The whole EnquiryResult goes in as the "BillDetails" extra. The enquiry button
                // is not re-enabled on this path because the pay screen takes over.
                payOperation.putExtra("BillDetails", responseObject);
                // "number" carries the reference typed on this screen, which
                // EnquirySubmitClickListener saved before sending the request.
                payOperation.putExtra("number", enquiry.reference);
                payOperation.putExtra("ServiceName", enquiry.serviceName);
                payOperation.putExtra("ServiceID", enquiry.serviceId);
                enquiry.startActivity(payOperation);
            } else if (response2.equals("Error") && message.equals("Invalied SecretKey ")) {

                // Only an "Error" status with this exact message, trailing space included, reaches
                // here. It clears the stored user info and sends the user back to Login with the
                // task cleared.
                enquiry.userInfo.clear();

                Intent intent = new Intent(enquiry, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                enquiry.startActivity(intent);

            } else {

                // Any other status or message, including other errors, frees the button and shows
                // the server's message as a short toast.
                enquiry.enquiryButton.setClickable(true);
                Toast.makeText(enquiry, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            // HTTP error codes and empty bodies re-enable the button and show the generic retry
            // message.
            enquiry.enquiryButton.setClickable(true);
            Toast.makeText(enquiry, enquiry.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
