/*
 * Sends the payment for an enquired bill. When online it disables the pay button, shows a new
 * loading dialog stored in payDialog and posts the user id, token, bill number, amount, total,
 * commission and service id, leaving the reply to PayResponseCallback. When offline it only shows
 * a toast.
 */
package app.payment.government;

import android.view.View;
import android.widget.Toast;

import app.network.ApiClient;
import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;

import com.drarevel.lornevan.Activities.PaymentServices.AdministrativeServices.PaymentGovernmentServices.GovernmentServicesPay;
import com.drarevel.lornevan.R;

/**
 * Click on pay operation action
 * Notes:
 * => sends the payment request of the enquired bill to the server
 */
public class PaySubmitClickListener implements View.OnClickListener {

    public final GovernmentServicesPay pay;

    public PaySubmitClickListener(GovernmentServicesPay pay) {
        this.pay = pay;
    }

    @Override
    public void onClick(View view) {
        ConnectivityHelper.init(pay.getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            // The button is disabled before the request so a second tap cannot send a duplicate
            // payment. PayResponseCallback re-enables it only on failure or error.
            pay.payButton.setClickable(false);
            // A fresh payDialog is assigned here because PayResponseCallback dismisses this same
            // instance on every outcome.
            pay.payDialog = new LoadingDialog(pay);
            pay.payDialog.show(false);
            // The "369" and empty-string arguments are fixed literals sent unchanged with every
            // payment.
            ApiClient.getInstance().createService()
                    .payServiceUsingNormalForm(pay.userId, pay.userToken, "369", pay.number, "", pay.amount, pay.total,
                            pay.commission, "", "", pay.serviceId)
                    .enqueue(new PayResponseCallback(pay));
        } else {
            Toast.makeText(pay, pay.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
