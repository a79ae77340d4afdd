package app.tuition.expenses.listeners;

import android.content.Intent;
import android.widget.Toast;

import app.model.billing.EnquiryResult;

import app.network.ApiException;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.UniversityExpenses.UniversityExpensesInquiry;
import com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.UniversityExpenses.UniversityExpensesPay;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the bill inquiry result. Success opens the pay screen, and a rejected secret key logs
 * the user out. Any other outcome re-enables the inquiry button and shows a message, so the user
 * can retry.
 */
public class InquiryResponseCallback implements Callback<EnquiryResult> {
    public final UniversityExpensesInquiry inquiry;

    public InquiryResponseCallback(UniversityExpensesInquiry inquiry) {
        this.inquiry = inquiry;
    }

    /**
     * No response arrived. The dialog is dismissed and the button re-enabled before the toast, so
     * the request can be sent again.
     */
    @Override
    public void onFailure(Call<EnquiryResult> call, Throwable t) {
        // Dismiss the loading dialog
        inquiry.inquiryHelper.dialog.dismiss();

        // Enable the enquiry button so the request can be retried
        inquiry.enquiryButton.setClickable(true);

        // Handle the failure case and display appropriate error messages
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(inquiry, inquiry.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ApiException) {
            Toast.makeText(inquiry, inquiry.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(inquiry, inquiry.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The dialog is dismissed for every response. The button stays disabled only on the two paths
     * that leave this screen, the pay screen and login.
     */
    @Override
    public void onResponse(Call<EnquiryResult> call, Response<EnquiryResult> response) {
        // Dismiss the loading dialog
        inquiry.inquiryHelper.dialog.dismiss();

        // Handle the response and check the result status
        if (response.isSuccessful() && response.body() != null) {
            // Get the enquiry result from the response
            EnquiryResult enquiryResult = response.body();

            // Get the response status and message
            String responseString = enquiryResult.getResponse();
            String responseMessage = enquiryResult.getMessage();

            // Check if the response is successful
            if (responseString.equals("Success")) {
                // Navigate to the UniversityExpensesPay activity and pass necessary data
                Intent i = new Intent(inquiry, UniversityExpensesPay.class);
                // The pay screen reads these four extras by key, so renaming a key here breaks
                // that screen. EnquiryResult must be Serializable or Parcelable to travel in an
                // extra.
                i.putExtra("BillDetails", enquiryResult);
                i.putExtra("Number", inquiry.accountNumber);
                i.putExtra("ServiceID", inquiry.ServiceID);
                i.putExtra("ServiceName", inquiry.ServiceName);
                inquiry.startActivity(i);
            } else if (responseString.equals("Error") && responseMessage.equals("Invalied SecretKey ")) {
                // Handle invalid secret key error by logging out and redirecting to login activity
                inquiry.sessionManager.logout();
                // Logout happens only when the message matches exactly, trailing space included.
                // Any other Error text falls to the generic branch below.
                Intent intent = new Intent(inquiry, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                inquiry.startActivity(intent);
            } else {
                // Enable the enquiry button and display the error message received from the server
                inquiry.enquiryButton.setClickable(true);
                // The server's message is shown unchanged.
                Toast.makeText(inquiry, responseMessage, Toast.LENGTH_SHORT).show();
            }
        } else {
            // Enable the enquiry button and display an error message for unsuccessful responses
            inquiry.enquiryButton.setClickable(true);
            Toast.makeText(inquiry, inquiry.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
