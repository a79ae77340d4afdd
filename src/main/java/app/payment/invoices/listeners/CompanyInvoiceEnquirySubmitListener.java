/*
 * Starts a company invoice enquiry when the submit button is clicked. It checks connectivity,
 * reads the phone number into the screen's shared field, and hands the request to the enquiry
 * callback, which later dismisses the dialog and re-enables the button when needed.
 */
package app.payment.invoices.listeners;

import android.view.View;
import android.widget.Toast;

import com.drarevel.lornevan.Activities.PaymentServices.CompanyInvoices.CompanyInvoiceEnquiry;
import com.drarevel.lornevan.R;

import app.network.ApiClient;
import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;

public class CompanyInvoiceEnquirySubmitListener implements View.OnClickListener {
  public final CompanyInvoiceEnquiry enquiry;

  public CompanyInvoiceEnquirySubmitListener(CompanyInvoiceEnquiry enquiry) {
    this.enquiry = enquiry;
  }

  @Override
  public void onClick(View v) {
    // The helper is initialised on every click, before its shared instance is read.
    ConnectivityHelper.init(enquiry.getApplicationContext());
    if (ConnectivityHelper.instance.isConnected()) {
      enquiry.phoneNumber = enquiry.phone.getText().toString();
      if (enquiry.phoneNumber.isEmpty()) {
        Toast.makeText(enquiry,
            enquiry.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
      } else {
        // The button is disabled before the request is enqueued so a second click does not send a
        // duplicate, and the callback re-enables it on failure.
        enquiry.enquiry.setClickable(false);
        enquiry.progressDialog = new LoadingDialog(enquiry);
        enquiry.progressDialog.show(false);
        ApiClient.getInstance().createService()
            .GetDataOfPayCompany(enquiry.accountId, enquiry.secretKey, enquiry.phoneNumber)
            .enqueue(new CompanyInvoiceEnquiryCallback(enquiry));
      }
    } else {
      Toast.makeText(enquiry,
          enquiry.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT)
          .show();
    }
  }
}
