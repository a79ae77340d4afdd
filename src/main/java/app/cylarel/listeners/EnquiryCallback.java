/*
 * Handles the asynchronous Retrofit reply to the bill enquiry started by EnquirySubmitClick. Each
 * outcome first dismisses the progress dialog that EnquirySubmitClick created. Failures and
 * rejected responses re-enable the submit button that EnquirySubmitClick disabled, so the user can
 * retry. A successful enquiry forwards the bill and the form values from the enquiry activity to
 * the payment screen, and stores the image data in shared preferences. A rejected secret key ends
 * the session and opens the login screen.
 */
package app.cylarel.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.volley.ServerError;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.CylaRel.CylaRelEnquiry;
import com.drarevel.lornevan.Activities.PaymentServices.CylaRel.CylaRelPay;
import com.drarevel.lornevan.R;

import app.model.billing.EnquiryResult;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EnquiryCallback implements Callback<EnquiryResult> {
    public final CylaRelEnquiry enquiry;

    public EnquiryCallback(CylaRelEnquiry enquiry) {
        this.enquiry = enquiry;
    }

    @Override
    public void onFailure(Call<EnquiryResult> call, Throwable throwable) {
        enquiry.progressDialog.dialog.dismiss();
        enquiry.submitButton.setClickable(true);
        // Timeouts, server errors and anything else each get a different message. The button is
        // re-enabled before the toast in all three cases.
        if (throwable instanceof SocketTimeoutException) {
            Toast.makeText(enquiry, enquiry.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (throwable instanceof ServerError) {
            Toast.makeText(enquiry, enquiry.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(enquiry, enquiry.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<EnquiryResult> call, Response<EnquiryResult> response) {
        enquiry.progressDialog.dialog.dismiss();
        // An HTTP error status or an empty body counts as a generic failure. The null check keeps
        // the getResponse call below from throwing.
        if (!response.isSuccessful() || response.body() == null) {
            enquiry.submitButton.setClickable(true);
            Toast.makeText(enquiry, enquiry.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
            return;
        }
        EnquiryResult result = response.body();
        String status = result.getResponse();
        String error = result.getMessage();
        // Only "Success" and the exact secret-key error are handled specially. Any other status
        // falls to the last branch, which shows the server's message.
        if (status.equals("Success")) {
            Intent intent = new Intent(enquiry, CylaRelPay.class);
            // putExtra accepts the whole result only because EnquiryResult is Serializable or
            // Parcelable.
            intent.putExtra("BillDetails", result);
            intent.putExtra("emailTxt", enquiry.email);
            intent.putExtra("ServiceID", enquiry.serviceId);
            intent.putExtra("ServiceName", enquiry.serviceName);
            intent.putExtra("phoneTxt", enquiry.phone);
            intent.putExtra("userNameTxt", enquiry.userName);
            intent.putExtra("passwordTxt", enquiry.password);
            // The images go through the private preferences file "SharedImages" instead of the
            // intent. The mapping is: licenseImageData is stored as idResultImage, taxImageData as
            // taxResultImage, and licenseUploadData as licenseImage. PaySubmitClick attaches
            // fields with these names. apply writes asynchronously.
            SharedPreferences.Editor editor = enquiry.getSharedPreferences("SharedImages", Context.MODE_PRIVATE).edit();
            editor.putString("idResultImage", enquiry.licenseImageData);
            editor.putString("taxResultImage", enquiry.taxImageData);
            editor.putString("licenseImage", enquiry.licenseUploadData);
            editor.apply();
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            enquiry.startActivity(intent);
        } else if (status.equals("Error") && error.equals("Invalied SecretKey ")) {
            enquiry.userPrefs.clearSession();
            Intent loginIntent = new Intent(enquiry, Login.class);
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            enquiry.startActivity(loginIntent);
        } else {
            // The button stays disabled on the success and session paths because both replace the
            // activity.
            enquiry.submitButton.setClickable(true);
            Toast.makeText(enquiry, error, Toast.LENGTH_SHORT).show();
        }
    }
}
