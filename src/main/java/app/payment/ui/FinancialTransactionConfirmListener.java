/*
 * Handles the confirm button of the fee dialog by sending the final calcTCost request, with
 * FinancialTransactionResponseCallback2 as its handler. It reads fee, totalCost and the other
 * inputs that FinancialTransactionSubmitListener and FinancialTransactionResponseCallback stored
 * on the activity, so it only works after that dialog was built.
 */
package app.payment.ui;

import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.FinancialTransaction;

import app.network.ApiClient;

/**
 * The click listener for the confirm button in the dialog shown after clicking on submit button
 */
public class FinancialTransactionConfirmListener implements View.OnClickListener {

    public final FinancialTransaction activity;

    public FinancialTransactionConfirmListener(FinancialTransaction activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Blocks a second confirm while the request runs.
        activity.extraButton.setClickable(false);
        activity.progressDialog.show(false);
        ApiClient.getInstance().createService().calcTCost(activity.secretKey, activity.userId, activity.phoneNumber,
                activity.amount, activity.fee.toString(), activity.serviceId, activity.totalCost.toString())
                .enqueue(new FinancialTransactionResponseCallback2(activity));
    }
}
