/*
 * Routes the reply to the bill enquiry started from DraroTraInquiry. A successful reply opens
 * DraroTraPay with the returned EnquiryResult and the screen's reference number, service id and
 * title. An error reply carrying the secret-key message ends the session and goes back to Login.
 * Every other outcome, including transport failures, leaves the user on this screen with a toast.
 */
package app.lornevan.drarotra;

import android.content.Intent;
import android.widget.Toast;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.DraroTraInquiry;
import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.DraroTraPay;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import app.model.billing.EnquiryResult;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the bill enquiry reply for DraroTraInquiry. Every path dismisses the loading
 * dialog. Every path that stays on this screen makes the show button clickable again so the user
 * can retry.
 */
public class DraroTraInquiryCallback implements Callback<EnquiryResult> {
    public final DraroTraInquiry inquiry;

    public DraroTraInquiryCallback(DraroTraInquiry inquiry){
        this.inquiry = inquiry;
    }

    @Override
    public void onFailure(Call<EnquiryResult> call, Throwable t) {

        // The request is over whatever went wrong, so the loading dialog is closed first and the
        // show button is re-enabled for a retry.
        inquiry.billingHelper.dialog.dismiss();
        inquiry.showButton.setClickable(true);

        // Timeouts, ServerError failures and all other errors each show a different message.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(inquiry, inquiry.getResources().
                    getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof com.android.volley.ServerError) {
            Toast.makeText(inquiry, inquiry.getResources().
                    getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(inquiry, inquiry.getResources().
                    getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<EnquiryResult> call, Response<EnquiryResult> response) {

        inquiry.billingHelper.dialog.dismiss();

        // A non-2xx reply or an empty body skips the status checks and falls to the generic retry
        // message below.
        if (response.isSuccessful() && response.body() != null) {
            EnquiryResult result = response.body();
            String status = result.getResponse();
            String message = result.getMessage();

            // Detect the response status.
            if (status.equals("Success")) {

                // The bill result and the entered data travel to DraroTraPay under the keys
                // BillDetails, Phone, ServiceID and Title; putExtra accepts EnquiryResult only
                // because it is Serializable or Parcelable.
                Intent intent = new Intent(inquiry, DraroTraPay.class);
                intent.putExtra("BillDetails", result);
                intent.putExtra("Phone", inquiry.referenceNumber);
                intent.putExtra("ServiceID", inquiry.serviceId);
                intent.putExtra("Title", inquiry.title);
                // The show button is left unclickable here because the user is leaving this
                // screen.
                inquiry.startActivity(intent);
            }
            else if (status.equals("Error") && message.equals("Invalied SecretKey ")) {
                // The session is logged out before Login starts, and the flags clear the task so
                // Back cannot return to this screen.
                inquiry.userSession.logout();
                Intent intent = new Intent(inquiry, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK );
                inquiry.startActivity(intent);
            }
            else {
                // Any other status, or an error with a different message, shows the server's own
                // message text.
                inquiry.showButton.setClickable(true);
                Toast.makeText(inquiry, message, Toast.LENGTH_SHORT).show();
            }
        }
        else {
            // The else branch covers an HTTP error code or a missing body.
            inquiry.showButton.setClickable(true);
            Toast.makeText(inquiry, inquiry.getResources().
                    getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
