/*
 * Retrofit callback for the card inquiry request sent by OneCardInquiryClickListener. Each outcome
 * first closes the loading dialog that listener stored in dialogHelper. A successful reply moves
 * on to OneCardPay with the bill and the two entered values, and a session-key error sends the
 * user to Login. Every other outcome re-enables the inquiry button and shows a message.
 */
package app.payment.ui;

import android.content.Intent;
import android.widget.Toast;

import app.model.billing.EnquiryResult;
import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.OneCardInquiry;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.OneCardPay;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OneCardInquiryCallback implements Callback<EnquiryResult> {

    public final OneCardInquiry activity;

    public OneCardInquiryCallback(OneCardInquiry activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<EnquiryResult> call, Response<EnquiryResult> response) {
        String responseStatus;
        String responseMsg;

        // Dismissed before any check, so the dialog closes whether the reply is usable or not;
        // dialogHelper must have been set before the request was queued.
        activity.dialogHelper.dialog.dismiss();
        // A non-2xx reply or an empty body is treated as a retry case.
        if (!response.isSuccessful() || response.body() == null) {
            activity.inquiryButton.setClickable(true);
            Toast.makeText(activity, activity.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
            return;
        }

        EnquiryResult result = response.body();
        responseStatus = result.getResponse();
        responseMsg = result.getMessage();
        // getResponse() must be non-null here; the match is exact and case-sensitive, so any other
        // status falls to the later branches.
        if (responseStatus.equals("Success")) {
            Intent intent = new Intent(activity, OneCardPay.class);
            // pendingRef and pendingText hold the phone and account values read by the click
            // listener; the inquiry button stays disabled on this path.
            intent.putExtra("BillDetails", result);
            intent.putExtra("Phone", activity.pendingRef);
            intent.putExtra("AccountNum", activity.pendingText);
            activity.startActivity(intent);
        } else if (responseStatus.equals("Error") && responseMsg.equals("Invalied SecretKey ")) {
            activity.sessionInfo.clearSession();
            Intent intent = new Intent(activity, Login.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        } else {
            activity.inquiryButton.setClickable(true);
            Toast.makeText(activity, responseMsg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Timeouts show notConnect. Instances of ServerError show err_try. Anything else shows try_again.
     */
    @Override
    public void onFailure(Call<EnquiryResult> call, Throwable throwable) {
        // Dismiss and re-enable come before the type check, so every failure leaves the button
        // usable again.
        activity.dialogHelper.dialog.dismiss();
        activity.inquiryButton.setClickable(true);
        if (throwable instanceof SocketTimeoutException) {
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (throwable instanceof com.android.volley.ServerError) {
            Toast.makeText(activity, activity.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }
}
