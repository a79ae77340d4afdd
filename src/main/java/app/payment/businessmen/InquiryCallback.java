/*
 * Handles the reply to a bill inquiry sent from BusinessMenInquiry. Every reply or failure first
 * re-enables the inquiry button and dismisses the loading dialog that InquirySubmitListener
 * created, so loadingHelper must be set before the request is sent. A "Success" body opens
 * BusinessMenPay with the result plus the client code, service id and service name taken from the
 * inquiry screen. A secret-key error clears the session and opens Login, and any other outcome is
 * shown as a toast.
 */
package app.payment.businessmen;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import app.model.billing.EnquiryResult;
import com.android.volley.ServerError;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.BusinessMen.BusinessMenInquiry;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.BusinessMen.BusinessMenPay;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InquiryCallback implements Callback<EnquiryResult> {

    /**
     * Screen that sent the request; its fields are read and its widgets reset on every callback.
     */
    public final BusinessMenInquiry inquiry;

    public InquiryCallback(BusinessMenInquiry inquiry) {
        this.inquiry = inquiry;
    }

    @Override
    public void onResponse(Call<EnquiryResult> call, Response<EnquiryResult> response) {
        Log.e("** res", String.valueOf(response.body()));

        inquiry.enquiryButton.setClickable(true);
        inquiry.loadingHelper.dialog.dismiss();

        // A non-2xx status and an empty body both fall through to the generic retry toast at the
        // bottom.
        if (response.isSuccessful() && response.body() != null) {
            EnquiryResult result = response.body();

            String res = result.getResponse();
            String msg = result.getMessage();


            // res must be non-null here, and msg must be non-null whenever res is "Error", because
            // both are compared without null checks.
            if (res.equals("Success")) {

                Intent inquiryResult = new Intent(inquiry, BusinessMenPay.class);
                // The whole EnquiryResult travels as an extra, so BusinessMenPay gets the bill
                // details without a second request.
                inquiryResult.putExtra("BillDetails", result);
                inquiryResult.putExtra("Code", inquiry.clientCode);
                inquiryResult.putExtra("serviceID", inquiry.serviceId);
                inquiryResult.putExtra("serviceName", inquiry.serviceName);
                inquiry.startActivity(inquiryResult);

            } else if (res.equals("Error") && msg.equals("Invalied SecretKey ")) {

                //kick out for auth.
                inquiry.sessionHelper.clearSession();

                // Unlike the pay flow, Login is started here without task-clearing flags.
                Intent login = new Intent(inquiry, Login.class);
                inquiry.startActivity(login);

            } else {
                Toast.makeText(inquiry, msg,
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(inquiry, inquiry.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(Call<EnquiryResult> call, Throwable t) {
        inquiry.loadingHelper.dialog.dismiss();
        inquiry.enquiryButton.setClickable(true);

        // Only the exception type chooses the message; t itself is neither logged nor shown.
        if (t instanceof SocketTimeoutException) {
            // The connection timed out
            Toast.makeText(inquiry, inquiry.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();

        } else if (t instanceof ServerError) {
            Toast.makeText(inquiry, inquiry.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();

        } else {
            //any other failure
            Toast.makeText(inquiry, inquiry.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }


}
