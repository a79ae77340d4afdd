/*
 * Handles the reply to a company invoice enquiry for the enquiry screen, which the submit listener
 * disables and covers with a progress dialog before enqueuing the call. Both the failure and the
 * response path first dismiss that dialog. A successful body reading "Success" opens the payment
 * screen with the result and the phone number. A rejected secret key clears the stored preferences
 * and sends the user to login, and any other outcome re-enables the enquiry button and shows a
 * message.
 */
package app.payment.invoices.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.ServerError;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.CompanyInvoices.CompanyInvoiceEnquiry;
import com.drarevel.lornevan.Activities.PaymentServices.CompanyInvoices.CompanyInvoicesPay;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import app.model.billing.EnquiryResult;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CompanyInvoiceEnquiryCallback implements Callback<EnquiryResult> {
  public final CompanyInvoiceEnquiry enquiry;

  public CompanyInvoiceEnquiryCallback(CompanyInvoiceEnquiry enquiry) {
    this.enquiry = enquiry;
  }

  @Override
  public void onFailure(Call<EnquiryResult> call, Throwable t) {
    enquiry.progressDialog.dialog.dismiss();
    enquiry.enquiry.setClickable(true);
    // The button is re-enabled first so the user can retry, then timeouts, server errors and all
    // other failures each get their own message string.
    if (t instanceof SocketTimeoutException) {
      Toast.makeText(enquiry, enquiry.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
    } else if (t instanceof ServerError) {
      Toast.makeText(enquiry, enquiry.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
    } else {
      Toast.makeText(enquiry, enquiry.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
    }
  }

  @Override
  public void onResponse(Call<EnquiryResult> result, Response<EnquiryResult> response) {
    enquiry.progressDialog.dialog.dismiss();
    if (response.isSuccessful() && response.body() != null) {
      EnquiryResult resp = response.body();
      String response_st = resp.getResponse();
      String message = resp.getMessage();
      if (response_st.equals("Success")) {
        Intent intentD = new Intent(enquiry, CompanyInvoicesPay.class);
        intentD.putExtra("BillDetails", resp);
        intentD.putExtra("Phone", enquiry.phoneNumber);
        enquiry.startActivity(intentD);
      } else if (response_st.equals("Error") && message.equals("Invalied SecretKey ")) {
        enquiry.userPreferences.clear();
        Intent intentS = new Intent(enquiry, Login.class);
        intentS.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        enquiry.startActivity(intentS);
      } else {
        enquiry.enquiry.setClickable(true);
        Toast.makeText(enquiry, message, Toast.LENGTH_SHORT).show();
      }
    } else {
      enquiry.enquiry.setClickable(true);
      Toast.makeText(enquiry, enquiry.getResources().getString(R.string.pleaseTryagain),
          Toast.LENGTH_LONG).show();
    }
  }
}
