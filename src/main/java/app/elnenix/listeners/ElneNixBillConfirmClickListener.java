package app.elnenix.listeners;

import android.view.View;
import android.widget.Toast;

import app.helper.ConnectivityHelper;
import app.network.ApiClient;
import com.drarevel.lornevan.Activities.PaymentServices.ElneNix.ElneNixBill;
import com.drarevel.lornevan.R;

/**
 * Submit the pay request when the user confirms in the enquiry dialog.
 */
public class ElneNixBillConfirmClickListener implements View.OnClickListener {

    public final ElneNixBill billActivity;

    public ElneNixBillConfirmClickListener(ElneNixBill billActivity) {
        this.billActivity = billActivity;
    }

    @Override
    public void onClick(View v) {
        ConnectivityHelper.initialize(billActivity.getApplicationContext());
        if (!ConnectivityHelper.manager.isConnected()) {
            Toast.makeText(billActivity,
                    billActivity.getResources().getString(R.string.notConnect_internet),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // This blocks a second pay request until ElneNixPaymentCallback re-enables it.
        // paymentHelper is the loading dialog from the enquiry step, which always runs before this
        // button exists.
        billActivity.submitButton.setClickable(false);
        billActivity.paymentHelper.setCancelable(Boolean.FALSE);
        // The phone number and amounts sent here come from the enquiry response, not from the
        // form.
        ApiClient.getInstance().createService()
                .payMardFawry(billActivity.agentId, billActivity.secretKey, "1",
                        billActivity.phoneNumber, "",
                        billActivity.billAmount, billActivity.totalCost,
                        billActivity.paidAmount, billActivity.headerText,
                        "", "", "")
                .enqueue(new ElneNixPaymentCallback(billActivity));
    }
}
