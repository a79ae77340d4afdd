/*
 * Click handler that submits the WePayment payment once the device is online. It shows the dialog,
 * disables payButton, and enqueues payMardFawry with the activity's user, key, phone, amount,
 * total cost, returns value and description. PaymentResponseCallback then handles the outcome;
 * offline taps only get a toast.
 */
package app.lornevan.drarotra;

import android.view.View;
import android.widget.Toast;

import app.network.ApiClient;
import app.helper.ConnectivityHelper;

import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.WePayment;
import com.drarevel.lornevan.R;

public class WePaymentClick implements View.OnClickListener {
    public final WePayment payment;

    public WePaymentClick(WePayment activity) {
        this.payment = activity;
    }

    @Override
    public void onClick(View v) {
        ConnectivityHelper.init(payment.getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            payment.dialogHelper.show(false);
            // Nothing in this handler re-enables payButton; the callback it enqueues receives the
            // activity.
            payment.payButton.setEnabled(false);
            ApiClient.getInstance().createService()
                    .payMardFawry(payment.userId, payment.secretKey, "195", payment.phoneNumber, "", payment.amount,
                            payment.totalCost, payment.returnsValue, payment.description, "", "", "")
                    .enqueue(new PaymentResponseCallback(payment));
        }else{
            Toast.makeText(payment, payment.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
