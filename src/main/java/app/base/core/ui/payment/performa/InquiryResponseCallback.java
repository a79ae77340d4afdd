/*
 * Receives the result of the pending-proforma request that InquirySubmitListener enqueues, and
 * works on that PerformaInquiry activity's loader, enquiryButton, session and pending fields.
 * Every path first dismisses the loader created by the submit listener. Only a successful body
 * whose response is "Success" leaves the screen for PerformaPay. An "Error" carrying the exact
 * secret-key message clears the session and goes to Login. All other replies and transport
 * failures make the button clickable again and show a toast.
 */
package app.base.core.ui.payment.performa;

import android.content.Intent;
import android.widget.Toast;

import app.model.proforma.ProformaInvoice;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.Performa.PerformaInquiry;
import com.drarevel.lornevan.Activities.PaymentServices.Performa.PerformaPay;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the proforma inquiry reply. Success opens PerformaPay with the invoice, phone and
 * governorate; a rejected secret key logs out; anything else re-enables the button.
 */
public class InquiryResponseCallback implements Callback<ProformaInvoice> {

    public final PerformaInquiry inquiry;

    public InquiryResponseCallback(PerformaInquiry inquiry) {
        this.inquiry = inquiry;
    }

    @Override
    public void onFailure(Call<ProformaInvoice> call, Throwable t) {
        inquiry.loader.dialog.dismiss();
        inquiry.enquiryButton.setClickable(true);
        // A timeout gets the notConnect message; any other throwable gets the generic try_again
        // one.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(inquiry, inquiry.getResources().
                    getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(inquiry, inquiry.getResources().
                    getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<ProformaInvoice> call, Response<ProformaInvoice> response) {
        inquiry.loader.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            ProformaInvoice result = response.body();
            String responseState = result.getResponse();
            String responseMsg = result.getMessage();
            if (responseState.equals("Success")) {
                // These keys are the ones PerformaPay reads.
                Intent payIntent = new Intent(inquiry, PerformaPay.class);
                payIntent.putExtra("BillDetails", result);
                // pendingName holds the telephone number and pendingCode the governorate, as read
                // by the submit listener, so they travel under phone and gov.
                payIntent.putExtra("phone", inquiry.pendingName);
                payIntent.putExtra("gov", inquiry.pendingCode);
                inquiry.startActivity(payIntent);
            } else if (responseState.equals("Error") && responseMsg.equals("Invalied SecretKey ")) {
                inquiry.session.logout();
                Intent intent = new Intent(inquiry, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                inquiry.startActivity(intent);
            } else {
                inquiry.enquiryButton.setClickable(true);
                Toast.makeText(inquiry, responseMsg, Toast.LENGTH_SHORT).show();
            }
        } else {
            inquiry.enquiryButton.setClickable(true);
            Toast.makeText(inquiry, inquiry.getResources().
                    getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
