/*
 * Click handler that sends the bill payment once the device reports a network connection;
 * PayResponseCallback handles the reply.
 */
package app.payment.listeners;

import android.view.View;
import android.widget.Toast;

import app.network.ApiClient;

import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;

import com.drarevel.lornevan.Activities.PaymentServices.GeneralFacilities.GeneralFacilitiesPay;
import com.drarevel.lornevan.R;

public class PaySubmitListener implements View.OnClickListener {

    public final GeneralFacilitiesPay pay;

    public PaySubmitListener(GeneralFacilitiesPay pay) {
        this.pay = pay;
    }

    @Override
    public void onClick(View view) {
        ConnectivityHelper.init(pay.getApplicationContext());
        if (ConnectivityHelper.network.isConnected()) {
            // Disabling the button blocks a second payment while this one is pending; only
            // PayResponseCallback's failure and error branches re-enable it.
            pay.payButton.setClickable(false);
            // A fresh LoadingDialog is stored in pendingDialog because PayResponseCallback
            // dismisses that field on every outcome.
            pay.pendingDialog = new LoadingDialog(pay);
            pay.pendingDialog.show(false);
            // Amounts, customer and meter fields are read from the pay screen at click time; the
            // fifth and last arguments are empty strings.
            ApiClient.getInstance().createService().
                    payServiceUsingNormalForm(pay.userId, pay.userToken, pay.serviceId, pay.phoneNumber,
                            "", pay.billValue, pay.totalCost, pay.commission,
                            pay.customerName, pay.meterReading, "").
                    enqueue(new PayResponseCallback(pay));
        } else {
            Toast.makeText(pay, pay.getResources().
                    getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
