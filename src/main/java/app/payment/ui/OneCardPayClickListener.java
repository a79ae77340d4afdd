/*
 * Click handler that, when the device is online, locks the pay button, shows a new loading dialog
 * kept in loadingHelper and queues the payment request for OneCardPayResponseCallback.
 */
package app.payment.ui;

import android.view.View;
import android.widget.Toast;

import app.network.ApiClient;
import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.OneCardPay;
import com.drarevel.lornevan.R;

/** Initiates payment submission request. */
public class OneCardPayClickListener implements View.OnClickListener {

    public final OneCardPay activity;

    public OneCardPayClickListener(OneCardPay activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConnectivityHelper.setContext(activity.getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            activity.payButton.setClickable(false);
            activity.loadingHelper = new LoadingDialog(activity);
            activity.loadingHelper.show(false);
            // Service id is fixed to "27"; the phone number, amounts, commission and account
            // number all come from fields already on the activity, and no input is checked here.
            ApiClient.getInstance().createService().payMardFawry(activity.customerId, activity.secretKey, "27", activity.phoneNumber, "", activity.billAmount, activity.invoiceTotal, activity.commission, "", "", "", activity.accountNumber).enqueue(new OneCardPayResponseCallback(activity));
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
