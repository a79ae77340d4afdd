/*
 * Click handler that, when online, locks the pay button, shows the existing progressDialog again
 * and queues the Other payment for OtherPaymentCallback.
 */
package app.payment.ui;

import android.view.View;
import android.widget.Toast;

import app.network.ApiClient;
import app.helper.ConnectivityHelper;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.FinancialTransactionOther;
import com.drarevel.lornevan.R;

/** Submits Other service payment. */
public class OtherPaymentClickListener implements View.OnClickListener {

    public final FinancialTransactionOther activity;

    public OtherPaymentClickListener(FinancialTransactionOther activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ConnectivityHelper.setContext(activity.getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            activity.payButton.setClickable(false);
            // No dialog is created here, so progressDialog must already exist, as set by
            // OtherInquiryClickListener.
            activity.progressDialog.show(false);
            // Sends userId, secretKey, serviceId, phoneNumber, amount, totalCost and commission
            // from the activity, with empty strings in the other slots.
            ApiClient.getInstance().createService().payMardFawry(activity.userId, activity.secretKey, activity.serviceId, activity.phoneNumber, "", activity.amount, activity.totalCost, activity.commission, "", "", "", "").enqueue(new OtherPaymentCallback(activity));
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
