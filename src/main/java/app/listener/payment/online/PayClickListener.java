/*
 * Checks connectivity, locks the payment screen, and enqueues the pay request with the bill fields
 * stored on PaymentOnlinePayment. The reply arrives later on PayResponseCallback, which reads and
 * writes the same activity.
 */
package app.listener.payment.online;

import android.view.View;
import android.widget.Toast;

import app.helper.ConnectivityHelper;
import app.network.ApiClient;

import com.drarevel.lornevan.Activities.PaymentServices.OnlinePayment.PaymentOnlinePayment;
import com.drarevel.lornevan.R;

/**
 * Pays the bill shown on the payment screen. PayResponseCallback handles the reply.
 */
public class PayClickListener implements View.OnClickListener {
    public final PaymentOnlinePayment payment;

    public PayClickListener(PaymentOnlinePayment payment) {
        this.payment = payment;
    }

    @Override
    public void onClick(View v) {
        // init runs on every click with the application context, before the shared instance is
        // read.
        ConnectivityHelper.init(payment.getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            // Unlocked again by the callback on failure or error.
            payment.payButton.setClickable(false);
            payment.dataManager.setCancelable(false);
            // Twelve arguments in a fixed order, the last two sent as empty strings. enqueue
            // returns at once and the call runs in the background.
            ApiClient.getInstance().createService().payMardFawry(payment.userId, payment.userToken, payment.serviceId,
                    payment.phoneNumber, payment.clientNumber, payment.shippingValue, payment.total, payment.commission,
                    payment.clientName, payment.serviceValue, "", "").enqueue(new PayResponseCallback(payment));
        } else {
            // An offline click only shows this toast; the button and dataManager are left
            // untouched.
            Toast.makeText(payment, payment.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
