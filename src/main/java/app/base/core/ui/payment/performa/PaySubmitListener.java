/*
 * Sends the payment for the proforma shown on the PerformaPay screen when the pay button is
 * tapped, after checking connectivity; the reply goes to PayResponseCallback.
 */
package app.base.core.ui.payment.performa;

import android.view.View;
import android.widget.Toast;

import app.helper.ConnectivityHelper;
import app.network.ApiClient;

import com.drarevel.lornevan.Activities.PaymentServices.Performa.PerformaPay;
import com.drarevel.lornevan.R;

/**
 * Pays the pending proforma shown on the pay screen. The reply is handled by PayResponseCallback.
 */
public class PaySubmitListener implements View.OnClickListener {

    public final PerformaPay pay;

    public PaySubmitListener(PerformaPay pay) {
        this.pay = pay;
    }

    @Override
    public void onClick(View view) {
        // The helper is initialised with the application context on every click, before its shared
        // instance is asked whether the device is connected.
        ConnectivityHelper.init(pay.getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            // Disabled to prevent paying twice; the callback re-enables it on failure.
            pay.payButton.setClickable(false);
            // Unlike the inquiry flow, no new LoadingDialog is made here, so pay.loader must
            // already exist when the button is tapped.
            pay.loader.show(false);
            ApiClient.getInstance().createService().
                    PayPendingProforma(pay.packageName, pay.productId, pay.productType,
                            pay.productDescription, pay.chargeValue, pay.phoneNumber,
                            pay.governorate, pay.commission, pay.authToken, pay.accountId).
                    enqueue(new PayResponseCallback(pay));
        } else {
            Toast.makeText(pay, pay.getResources().
                    getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
