/*
 * Sends a company invoice payment when the pay button is clicked and the device is connected. It
 * disables the button, opens the loading dialog that the callback later dismisses, and enqueues
 * the request with the screen's account, key and phone number.
 */
package app.payment.invoices.listeners;

import android.view.View;
import android.widget.Toast;

import com.drarevel.lornevan.Activities.PaymentServices.CompanyInvoices.CompanyInvoicesPay;
import com.drarevel.lornevan.R;

import app.network.ApiClient;
import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;

public class CompanyInvoicesPayClickListener implements View.OnClickListener {
  public final CompanyInvoicesPay pay;

  public CompanyInvoicesPayClickListener(CompanyInvoicesPay pay) {
    this.pay = pay;
  }

  @Override
  public void onClick(View v) {
    ConnectivityHelper.init(pay.getApplicationContext());
    if (ConnectivityHelper.instance.isConnected()) {
      // The button stays disabled until the callback re-enables it, so repeated clicks do not send
      // a second payment while one is pending.
      pay.payButton.setClickable(false);
      pay.alternateDialog = new LoadingDialog(pay);
      pay.alternateDialog.show(false);
      ApiClient.getInstance().createService()
          .payCompanyData(pay.accountId, pay.secretKey, pay.phoneNumber)
          .enqueue(new CompanyInvoicesPayCallback(pay));
    } else {
      Toast.makeText(pay, pay.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
    }
  }
}
