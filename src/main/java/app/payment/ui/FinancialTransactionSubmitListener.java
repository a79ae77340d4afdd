/*
 * Validates the phone number and amount typed on the FinancialTransaction screen and starts the
 * credit summary enquiry. Inputs are copied into activity fields, and a new LoadingDialog is
 * stored in progressDialog, because FinancialTransactionResponseCallback and
 * FinancialTransactionConfirmListener later read them from there.
 */
package app.payment.ui;

import android.view.View;
import android.widget.Toast;

import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.FinancialTransaction;
import com.drarevel.lornevan.R;

import app.network.ApiClient;

public class FinancialTransactionSubmitListener implements View.OnClickListener {
    public final FinancialTransaction activity;

    public FinancialTransactionSubmitListener(FinancialTransaction activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The helper is registered with the application context on every click before its
        // connectivity state is read.
        ConnectivityHelper.register(activity.getApplicationContext());
        if (ConnectivityHelper.connectivity.isConnected()) {
            activity.phoneNumber = activity.mobileView.getText().toString();
            activity.amount = activity.amountView.getText().toString();
            // Empty fields are rejected first. After that, the number must be exactly 11
            // characters unless serviceId is 341, 362 or 363.
            if (activity.phoneNumber.isEmpty() || activity.amount.isEmpty()) {
                Toast.makeText(activity, activity.getResources().getString(R.string.fill_all_f),
                        Toast.LENGTH_LONG).show();
            } else if (!activity.serviceId.equals("341") && !activity.serviceId.equals("363") &&
                    !activity.serviceId.equals("362") &&
                    activity.phoneNumber.length() != 11) {
                // Example: a 10-character number is rejected here when serviceId is "100" but
                // passes when it is "341".
                Toast.makeText(activity, activity.getResources().
                        getString(R.string.num_11), Toast.LENGTH_LONG).show();
            } else {
                // payButton stays disabled until the callback frees it on failure, an unsuccessful
                // reply, a bad amount or a dismissed dialog.
                activity.payButton.setClickable(false);
                activity.progressDialog = new LoadingDialog(activity);
                activity.progressDialog.show(false);
                ApiClient.getInstance().createService().GetCreditSummary(activity.secretKey, activity.userId,
                        activity.serviceId, activity.amount)
                        .enqueue(new FinancialTransactionResponseCallback(activity));
            }
        } else {
            // No request is sent when offline, and payButton is left unchanged.
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect_internet),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
