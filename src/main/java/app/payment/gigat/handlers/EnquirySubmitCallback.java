package app.payment.gigat.handlers;

import android.content.Intent;
import android.widget.Toast;

import app.model.billing.EnquiryResult;

import com.android.volley.ServerError;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.Gigat.AddGigatEnquiry;
import com.drarevel.lornevan.Activities.PaymentServices.Gigat.AddGigatPay;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the enquiry reply. Success opens AddGigatPay with the result and phone number, a
 * rejected key logs the user out, and anything else re-enables the submit button.
 */
public class EnquirySubmitCallback implements Callback<EnquiryResult> {
  private final AddGigatEnquiry enquiry;

  public EnquirySubmitCallback(AddGigatEnquiry enquiry) {
    this.enquiry = enquiry;
  }

  @Override
  public void onResponse(Call<EnquiryResult> call, Response<EnquiryResult> response) {
    // on response from the server
    enquiry.progressDialog.dialog.dismiss();
    if (!response.isSuccessful() || response.body() == null) {
      // call succeeded, but app got invalid response
      enquiry.submitButton.setClickable(true);
      Toast.makeText(enquiry, enquiry.getResources()
          .getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
    } else {
      // Body is fine, call succeeded and got a valid response
      EnquiryResult result = response.body();
      String res = result.getResponse();
      String message = result.getMessage();

      // Only an "Error" whose message matches the expected text exactly, trailing space included,
      // logs the user out. Any other error shows the message and allows another try.
      if (!res.equals("Success")) {
        // Body is fine, call succeeded and got a valid response but the processing has not been succeeded
        if (res.equals("Error") && message.equals("Invalied SecretKey ")) {
          // if user token is expired, then logout the user
          enquiry.session.logout();
          Intent intent = new Intent(enquiry, Login.class);
          // Clearing the task keeps back navigation from returning to screens that used the old
          // token.
          intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK
              | Intent.FLAG_ACTIVITY_NEW_TASK);
          enquiry.startActivity(intent);
        } else {
          // show the server's message
          enquiry.submitButton.setClickable(true);
          Toast.makeText(enquiry, message, Toast.LENGTH_SHORT).show();
        }
      } else {
        // Body is fine, call succeeded and got a valid response and the processing has been done successfully
        Intent done = new Intent(enquiry, AddGigatPay.class);
        // The extras are passed under the keys "BillDetails" and "Phone", and the pay screen must
        // read them under the same keys.
        done.putExtra("BillDetails", result);
        done.putExtra("Phone", enquiry.phoneNumber);
        enquiry.startActivity(done);
      }
    }
  }

  @Override
  public void onFailure(Call<EnquiryResult> call, Throwable t) {
    // on failure to catch
    enquiry.submitButton.setClickable(true);
    enquiry.progressDialog.dialog.dismiss(); // remove loading progress dialog
    if ((t instanceof SocketTimeoutException)) {
      Toast.makeText(enquiry, enquiry.getResources()
          .getString(R.string.notConnect), Toast.LENGTH_LONG).show(); // custom message to connect to the Internet
    } else if (t instanceof ServerError) {
      Toast.makeText(enquiry, enquiry.getResources()
          .getString(R.string.err_try), Toast.LENGTH_LONG).show();
    } else {
      Toast.makeText(enquiry, enquiry.getResources()
          .getString(R.string.try_again), Toast.LENGTH_LONG).show(); // default message
    }
  }
}
