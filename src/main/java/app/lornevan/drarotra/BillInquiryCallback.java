package app.lornevan.drarotra;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.WePayment;
import com.drarevel.lornevan.R;

import app.credit.model.CreditSummary;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the bill inquiry response of the WePayment screen.
 * <p>
 * • Dismisses the loading dialog.
 * • Sends the user to Login when the status is "tookeen not found".
 * • Otherwise fills in amount, cost, returns and total, shows the details view and checks
 * the stored credit against the amount.
 * • On failure re-enables the inquiry controls and shows a Toast.
 */
public class BillInquiryCallback implements Callback<CreditSummary> {

    /**
     * The screen whose dialog, inputs and result fields this callback updates.
     */
    public final WePayment payment;
    /**
     * The bill amount as typed. It is parsed with Double.parseDouble, so a non-numeric value
     * throws out of onResponse.
     */
    public final String amount;

    public BillInquiryCallback(WePayment wePayment, String amount) {
        this.payment = wePayment;
        this.amount = amount;
    }

    @Override
    public void onFailure(Call<CreditSummary> call, Throwable t) {
        // The dialog is closed first so that it never stays open, whatever the error type.
        this.payment.dialogHelper.dialog.dismiss();
        // Re-enables inquiry so the user can send it again.
        this.payment.inquiryButton.setClickable(true);
        this.payment.amountInput.setEnabled(true);
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(this.payment, this.payment.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof com.android.volley.ServerError) {
            Toast.makeText(this.payment, this.payment.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this.payment, this.payment.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<CreditSummary> call, Response<CreditSummary> response) {
        this.payment.dialogHelper.dialog.dismiss();
        // A non-2xx reply or an empty body re-enables the inputs and ends here.
        if (!response.isSuccessful() || response.body() == null) {
            this.payment.inquiryButton.setClickable(true);
            this.payment.amountInput.setEnabled(true);
            Toast.makeText(this.payment, this.payment.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
            return;
        }
        try {
            // Any other status, or a missing one, goes on to fill in the details below.
            if (response.body().getStatus().equals("tookeen not found")) {
                this.payment.sessionManager.logout();
                Intent intent = new Intent(payment, Login.class);
                intent.addFlags((Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
                this.payment.startActivity(intent);
            } else {
                throw new IllegalStateException();
            }
        } catch (Exception e) {
            // Any status other than the token-missing one, or a missing status, means the inquiry succeeded
            double cost = (response.body().getCost());
            double returns = (response.body().getReturns());
            // The total is amount plus cost. For example, "100" with cost 2.5 gives 102.5 and is
            // stored as "102.5". A whole total shows as "100.0".
            double totalCost = Double.parseDouble(this.amount) + cost;
            payment.totalCost = totalCost + "";
            payment.amount = amount;
            payment.returnsValue = returns + "";
            payment.amountText.setText(payment.amount);
            payment.costText.setText((cost + ""));
            payment.returnsText.setText((payment.returnsValue + ""));
            payment.totalText.setText((payment.totalCost));
            payment.detailsLayout.setVisibility(View.VISIBLE);
            payment.inquiryButton.setVisibility(View.GONE);
            // When no credit is stored, "0" is used.
            double credit = Double.parseDouble(payment.sessionManager.context.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("credit", "0"));
            // This is a plain string match: "0.0" or "00" does not match and falls through to the
            // credit check.
            if (payment.amount.equals("0")) {
                payment.payButton.setVisibility(View.GONE);
            } else if (credit > Double.parseDouble(payment.amount)) {
                payment.payButton.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(payment, payment.getResources().getString(R.string.notenough_credit), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
