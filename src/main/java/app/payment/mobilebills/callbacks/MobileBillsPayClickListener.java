/*
 * Pay handler for the bill summary dialog, attached to its cancelButton by
 * MobileBillsQueryCallback. When the device is online it locks that button, shows the errorHelper
 * dialog and sends the payment using the amounts saved on the activity.
 */
package app.payment.mobilebills.callbacks;

import android.view.View;
import android.widget.Toast;

import com.drarevel.lornevan.Activities.PaymentServices.MobileBills.MobileBills;
import com.drarevel.lornevan.R;

import app.helper.ConnectivityHelper;

public class MobileBillsPayClickListener implements View.OnClickListener {

    public final MobileBills billsActivity;

    public MobileBillsPayClickListener(MobileBills activity) {
        this.billsActivity = activity;
    }

    @Override
    public void onClick(View view) {
        ConnectivityHelper.init(billsActivity.getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            // Blocks repeat taps while the request is in flight. MobileBillsPaymentCallback makes
            // the button clickable again after a failure or an unsuccessful reply.
            billsActivity.cancelButton.setClickable(false);
            billsActivity.errorHelper.show(Boolean.FALSE);
            // chargeAmount, totalCost and balance come from MobileBillsQueryCallback, or from
            // MobileBillsUpdateCallback after the value was edited.
            billsActivity.apiClient.payMardFawry(billsActivity.userPhone, billsActivity.userId, billsActivity.serviceId, billsActivity.phoneNumber, "", billsActivity.chargeAmount, billsActivity.totalCost, billsActivity.balance, "", "", "", "").enqueue(new MobileBillsPaymentCallback(billsActivity));
            return;
        }
        Toast.makeText(billsActivity, billsActivity.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
    }
}
