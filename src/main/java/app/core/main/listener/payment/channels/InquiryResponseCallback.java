/*
 * Handles the reply to the bill inquiry that InquirySubmitClick sends. Both callbacks first close
 * the LoadingDialog created for that request. A "Success" reply opens BeinSportPay with the bill
 * details and phone number. An expired key clears the session and opens Login, and any other
 * outcome re-enables the show-result button and shows a message.
 */
package app.core.main.listener.payment.channels;

import android.content.Intent;
import android.widget.Toast;

import app.model.billing.EnquiryResult;

import com.android.volley.ServerError;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.Channels.BeinSportInquiry;
import com.drarevel.lornevan.Activities.PaymentServices.Channels.BeinSportPay;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InquiryResponseCallback implements Callback<EnquiryResult> {

    /**
     * The inquiry screen shares its dialog, button, session manager and phoneNumber with this
     * callback, so those fields must be set before the request is sent.
     */
    public final BeinSportInquiry inquiry;

    public InquiryResponseCallback(BeinSportInquiry inquiry) {
        this.inquiry = inquiry;
    }

    @Override
    public void onFailure(Call<EnquiryResult> call, Throwable throwable) {
        // requestHandler was created by InquirySubmitClick right before the call, so it is not
        // null here.
        inquiry.requestHandler.dialog.dismiss();
        // InquirySubmitClick made the button unclickable, so every failure path must turn it back
        // on or the user cannot retry.
        inquiry.showResultButton.setClickable(true);
        // A timeout shows notConnect, a ServerError shows err_try, and every other throwable shows
        // try_again.
        if(throwable instanceof SocketTimeoutException)
            Toast.makeText(inquiry, inquiry.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        else if(throwable instanceof ServerError)
            Toast.makeText(inquiry, inquiry.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        else
            Toast.makeText(inquiry, inquiry.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();

    }

    @Override
    public void onResponse(Call<EnquiryResult> call, Response<EnquiryResult> response) {
        inquiry.requestHandler.dialog.dismiss();
        // A non-2xx status or an empty body is treated as a generic failure and never reaches the
        // response-code checks.
        if (response.isSuccessful() && response.body() != null) {
            EnquiryResult enquiryResult = response.body();
            String res = enquiryResult.getResponse();
            String msg = enquiryResult.getMessage();
            // The comparisons are exact and case-sensitive, so "success" would land in the message
            // branch.
            if(res.equals("Success")) {
                Intent intent = new Intent(inquiry, BeinSportPay.class);
                // Passing the whole EnquiryResult as an extra requires it to be Serializable or
                // Parcelable.
                intent.putExtra("BillDetails", enquiryResult);
                // The phone number stored by InquirySubmitClick is forwarded so the pay screen can
                // show and submit it.
                intent.putExtra("Phone", inquiry.phoneNumber);
                inquiry.startActivity(intent);
            } else if(res.equals("Error") && msg.equals("Invalied SecretKey ")) {
                // The session is cleared before Login opens, so the login screen starts without
                // the stale key.
                inquiry.sessionManager.clearSession();
                Intent intent = new Intent(inquiry, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                inquiry.startActivity(intent);
            } else {
                // The server's own message is shown, and the button is re-enabled so the user can
                // correct the number and retry.
                inquiry.showResultButton.setClickable(true);
                Toast.makeText(inquiry, msg, Toast.LENGTH_SHORT).show();
            }
        } else {
            inquiry.showResultButton.setClickable(true);
            Toast.makeText(inquiry, inquiry.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
