/*
 * Finishes a bill inquiry started from the inquiry screen. The loading dialog is dismissed on
 * every outcome. A "Success" result opens the payment screen with the bill and the inquiry's
 * national id, service id and title. An "Error" carrying the secret-key message logs the session
 * out and opens Login. Any other reply re-enables the enquiry button and shows a toast.
 */
package app.tuition.exhaustion;

import android.content.Intent;
import android.widget.Toast;

import app.model.billing.EnquiryResult;
import com.android.volley.ServerError;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.ExhaustionAbsence.ExhaustionAbsenceInquiry;
import com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.ExhaustionAbsence.ExhaustionAbsencePayment;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExhaustionInquiryCallback implements Callback<EnquiryResult> {

    public final ExhaustionAbsenceInquiry inquiry;

    public ExhaustionInquiryCallback(ExhaustionAbsenceInquiry inquiry) {
        this.inquiry = inquiry;
    }

    @Override
    public void onResponse(Call<EnquiryResult> call, Response<EnquiryResult> response) {
        // Dismissed first because ExhaustionInquirySubmitListener showed this dialog just before
        // enqueueing the call.
        inquiry.progressDialog.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            EnquiryResult result = response.body();
            String response1 = result.getResponse();
            String message = result.getMessage();
            if (response1.equals("Success")) {
                Intent j;
                j = new Intent(inquiry, ExhaustionAbsencePayment.class);
                // The whole EnquiryResult is put into the intent, so it must be Serializable or
                // Parcelable for a putExtra overload to accept it.
                j.putExtra("BillDetails", result);
                j.putExtra("NationalID", inquiry.nationalId);
                j.putExtra("ServiceID", inquiry.serviceId);
                j.putExtra("ServiceName", inquiry.title);
                inquiry.startActivity(j);
            } else if (response1.equals("Error") && message.equals("Invalied SecretKey ")) { // Do Logout
                // The session is logged out before Login is started.
                inquiry.session.logout();
                Intent loginIntent = new Intent(inquiry, Login.class);
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                inquiry.startActivity(loginIntent);
            } else {
                // The submit listener made the button unclickable. Re-enabling it here lets the
                // user retry, while the success and logout branches leave the screen and keep it
                // disabled.
                inquiry.enquiryButton.setClickable(true);
                Toast.makeText(inquiry, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            // Reached on a non-2xx status or a missing body.
            inquiry.enquiryButton.setClickable(true);
            Toast.makeText(inquiry, inquiry.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(Call<EnquiryResult> call, Throwable t) {
        inquiry.progressDialog.dialog.dismiss();
        // A timeout shows notConnect, a Volley ServerError shows err_try and any other throwable
        // shows try_again.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(inquiry, inquiry.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(inquiry, inquiry.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(inquiry, inquiry.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }
}
