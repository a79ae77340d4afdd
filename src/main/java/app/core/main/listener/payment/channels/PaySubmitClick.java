/*
 * Click handler on the BeinSportPay screen that sends the payment request. It disables the pay
 * button and stores a new LoadingDialog on the activity before sending, because
 * PayResponseCallback dismisses that dialog and decides when to re-enable the button.
 */
package app.core.main.listener.payment.channels;

import android.view.View;
import android.widget.Toast;

import app.network.ApiClient;
import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;

import com.drarevel.lornevan.Activities.PaymentServices.Channels.BeinSportPay;
import com.drarevel.lornevan.R;

public class PaySubmitClick implements View.OnClickListener {

    public final BeinSportPay pay;

    public PaySubmitClick(BeinSportPay pay){
        this.pay = pay;
    }

    @Override
    public void onClick(View v) {
        // init must run before instance is read.
        ConnectivityHelper.init(pay.getApplicationContext());
        if(ConnectivityHelper.instance.isOnline()) {
            // The button is disabled before the request to stop a second tap from paying twice.
            pay.payButton.setClickable(false);
            pay.requestHandler = new LoadingDialog(pay);
            pay.requestHandler.showDialog(false);
            // The amounts and phone number come from fields the pay screen filled from the inquiry
            // result, so they must be set before this click.
            ApiClient.getInstance().createService().payMardFawry(pay.userId, pay.authToken, pay.channelCode, pay.phoneNumber, "", pay.billAmount, pay.totalAmount, pay.commissionCost, "", "", "", "").enqueue(new PayResponseCallback(pay));
        } else {
            Toast.makeText(pay, pay.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
