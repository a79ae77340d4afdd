/*
 * Sends the payment request when the pay button is tapped. It initialises ConnectivityHelper again
 * and, if connected, disables the button, shows a new LoadingDialog stored in dialogHelper, and
 * enqueues the call with a PayCallback on the same screen. Without a connection it only shows a
 * toast. Amounts, notes and client code come from BusinessMenPay fields as they stand at the
 * moment of the click.
 */
package app.payment.businessmen;

import android.view.View;
import android.widget.Toast;

import app.network.ApiClient;
import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;

import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.BusinessMen.BusinessMenPay;
import com.drarevel.lornevan.R;

/**
 * Pay button click listener
 */

public class PayClickListener implements View.OnClickListener {

    public final BusinessMenPay pay;

    public PayClickListener(BusinessMenPay pay) {
        this.pay = pay;
    }

    @Override
    public void onClick(View papaya) {
        ConnectivityHelper.init(pay.getApplicationContext());

        if (ConnectivityHelper.instance.isConnected()) {
            // The button stays disabled until PayCallback re-enables it in onResponse or
            // onFailure, so repeated taps cannot send a second payment while one is pending.
            pay.payButton.setClickable(false);
            pay.dialogHelper = new LoadingDialog(pay);
            pay.dialogHelper.show(false);
            // Arguments are positional and must follow the service method's parameter order. Empty
            // strings are sent in three positions.
            ApiClient.getInstance().createService()
                    .payMardFawry(pay.userId, pay.userToken, pay.serviceId, pay.clientCode, "",
                            pay.shippingValue, pay.totalCost, pay.billNote, pay.billDescription,
                            pay.detailsText, "", "")
                    .enqueue(new PayCallback(pay));

        } else {
            Toast.makeText(pay, pay.getResources().getText(R.string.notConnect_internet),
                    Toast.LENGTH_SHORT).show();
        }


    }


}
