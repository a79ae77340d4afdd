/*
 * Retrofit callback that finishes the Orange DSL bill inquiry sent by OrangeDslInquiryClick. Every
 * response path first dismisses the billing progress dialog, and the server's response field then
 * picks the branch. A "Success" result goes on to the payment screen together with the inquiry
 * inputs stored on the activity. An "Error" with the exact secret-key message ends the session.
 * Any other reply, a non-2xx status or a transport failure re-enables showButton and shows a
 * toast.
 */
package app.lornevan.drarotra;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.ServerError;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.InquiryOrangeDSL;
import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.DraroTraPay;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import app.model.billing.EnquiryResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the Orange DSL inquiry response. On success it opens DraroTraPay; otherwise it
 * re-enables showButton or returns to Login.
 */
public class OrangeDslInquiryCallback implements Callback<EnquiryResult> {

    public final InquiryOrangeDSL dsl;

    public OrangeDslInquiryCallback(InquiryOrangeDSL activity) {
        this.dsl = activity;
    }

    @Override
    public void onResponse(Call<EnquiryResult> call, Response<EnquiryResult> response) {
        dsl.billingHelper.progressDialog.dismiss();
        // A non-2xx status and an empty body both fall to the generic pleaseTryagain toast in the
        // outer else.
        if (response.isSuccessful() && response.body() != null) {
            EnquiryResult result = response.body();
            String resp = result.getResponse();
            String message = result.getMessage();
            if (resp.equals("Success")) {
                Intent intent = new Intent(dsl, DraroTraPay.class);
                // BillDetails carries the whole EnquiryResult, and Phone carries accountNumber,
                // which is the governCodeField text, a dash and the telNumField text, e.g. "02"
                // and "1234567" give "02-1234567".
                intent.putExtra("BillDetails", result);
                intent.putExtra("Phone", dsl.accountNumber);
                intent.putExtra("ServiceID", dsl.serviceCode);
                intent.putExtra("Title", dsl.title);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                dsl.startActivity(intent);

            } else if (resp.equals("Error") && message.equals("Invalied SecretKey ")) {
                // The message must match exactly, trailing space included; the session is cleared
                // and Login opened without re-enabling showButton.
                dsl.userSession.clearSession();
                Intent i = new Intent(dsl, Login.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                dsl.startActivity(i);
            } else {
                // Any other response value shows the server's own message as-is and lets the user
                // tap again.
                dsl.showButton.setClickable(true);
                Toast.makeText(dsl, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            dsl.showButton.setClickable(true);
            Toast.makeText(dsl, dsl.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(Call<EnquiryResult> call, Throwable t) {
        // The dialog is dismissed and the button re-enabled before any toast, so the user can
        // retry whatever the error type; only the toast text depends on the Throwable class.
        dsl.billingHelper.progressDialog.dismiss();
        dsl.showButton.setClickable(true);
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(dsl, dsl.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(dsl, dsl.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(dsl, dsl.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }
}
