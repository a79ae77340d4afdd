/*
 * Pay-button handler: if online, it locks the button, opens a loading dialog and sends the payment
 * request with the phone number, invoice value, total cost and bill code held on the pay screen,
 * passing the reply to PayResponseCallback.
 */
package app.payment.gigat.handlers;

import android.view.View;
import android.widget.Toast;

import app.network.ApiClient;
import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;

import com.drarevel.lornevan.Activities.PaymentServices.Gigat.AddGigatPay;
import com.drarevel.lornevan.R;

public class PaySubmitClickListener implements View.OnClickListener {
  private final AddGigatPay pay;

  public PaySubmitClickListener(AddGigatPay pay) {
    this.pay = pay;
  }

  @Override
  public void onClick(View v) {
    ConnectivityHelper.setContext(pay.getApplicationContext());
    boolean isOnline = ConnectivityHelper.status.isOnline();
    if (!isOnline) {
      // if user is not connected to the Internet
      Toast.makeText(pay, pay.getResources()
          .getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
    } else {
      // if user is connected to the Internet
      pay.payButton.setClickable(false);
      // PayResponseCallback dismisses and hides this same dialog, so it must exist before the
      // request is queued.
      pay.loadingDialog = new LoadingDialog(pay);
      pay.loadingDialog.setLoading(false);
      ApiClient.getInstance().createService()
          .payMardFawry(pay.centerNumber, pay.userToken, "35", pay.phoneNumber, "", pay.invoiceValue, pay.totalCost, pay.billCode, "", "", "", "")
          .enqueue(new PayResponseCallback(pay));
    }
  }
}
