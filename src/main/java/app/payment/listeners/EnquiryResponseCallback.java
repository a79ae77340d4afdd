/*
 * Retrofit callback for a bill enquiry sent from GeneralFacilitiesEnquiry. Each outcome first
 * dismisses the screen's loading dialog. A "Success" reply opens GeneralFacilitiesPay with the
 * parsed result and the enquiry screen's input, title, service and bill fields. An invalid-key
 * error logs the user out to Login, and other outcomes re-enable the enquiry button and show a
 * toast. The button stays unclickable on the two paths that leave the screen.
 */
package app.payment.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.ServerError;

import app.model.billing.EnquiryResult;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.GeneralFacilities.GeneralFacilitiesEnquiry;
import com.drarevel.lornevan.Activities.PaymentServices.GeneralFacilities.GeneralFacilitiesPay;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EnquiryResponseCallback implements Callback<EnquiryResult> {

    public final GeneralFacilitiesEnquiry enquiry;

    public EnquiryResponseCallback(GeneralFacilitiesEnquiry enquiry) {

        this.enquiry = enquiry;
    }

    @Override
    public void onFailure(Call<EnquiryResult> call, Throwable t) {
        // Re-enables the button disabled in EnquirySubmitListener so the user can retry after a
        // network failure.
        enquiry.enquiryButton.setClickable(true);
        enquiry.progressHelper.dialog.dismiss();
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(enquiry, enquiry.getResources().
                    getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(enquiry, enquiry.getResources().
                    getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(enquiry, enquiry.getResources().
                    getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<EnquiryResult> call, final Response<EnquiryResult> response) {
        enquiry.progressHelper.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            EnquiryResult result = response.body();
            String responseState = result.getResponse();
            String responseMsg = result.getMessage();
            if (responseState.equals("Success")) {
                Intent payIntent = new Intent(enquiry, GeneralFacilitiesPay.class);
                // The whole EnquiryResult is put as one extra, which requires it to be
                // Serializable or Parcelable.
                payIntent.putExtra("BillDetails", result);
                // pendingInput is the number EnquirySubmitListener read from meterNumberInput
                // before sending.
                payIntent.putExtra("number", enquiry.pendingInput);
                payIntent.putExtra("title", enquiry.title);
                payIntent.putExtra("serviceId", enquiry.serviceId);
                payIntent.putExtra("billsID", enquiry.billsId);
                payIntent.putExtra("billsName", enquiry.billsName);
                // Only bill type "232" carries the meter reading read by EnquirySubmitListener;
                // other types send no MeterReading extra.
                if (enquiry.billsId.equals("232")) {
                    payIntent.putExtra("MeterReading", enquiry.extraInfo);
                }
                enquiry.startActivity(payIntent);
            } else if (responseState.equals("Error")
                    && responseMsg.equals("Invalied SecretKey ")) {
                enquiry.sessionHelper.logout();
                Intent intent = new Intent(enquiry, Login.class);
                // Unlike the pay intent above, this navigation also sets NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                enquiry.startActivity(intent);
            } else {
                enquiry.enquiryButton.setClickable(true);
                Toast.makeText(enquiry, responseMsg, Toast.LENGTH_SHORT).show();
            }
        } else {
            enquiry.enquiryButton.setClickable(true);
            Toast.makeText(enquiry, enquiry.getResources()
                    .getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
