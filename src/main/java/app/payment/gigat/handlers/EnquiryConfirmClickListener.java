/*
 * Second-step click handler: once the package list is loaded and a number is entered, it locks the
 * submit button, works out the chosen package code and the full phone number, and asks for an
 * invoice, with EnquirySubmitCallback handling the reply.
 */
package app.payment.gigat.handlers;

import android.view.View;
import android.widget.Toast;

import app.network.ApiClient;
import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;

import com.drarevel.lornevan.Activities.PaymentServices.Gigat.AddGigatEnquiry;
import com.drarevel.lornevan.R;

public class EnquiryConfirmClickListener implements View.OnClickListener {
  private final AddGigatEnquiry enquiry;

  public EnquiryConfirmClickListener(AddGigatEnquiry enquiry) {
    this.enquiry = enquiry;
  }

  @Override
  public void onClick(View v) {
    ConnectivityHelper.setContext(enquiry.getApplicationContext());
    boolean isOnline = ConnectivityHelper.status.isOnline();
    if (!isOnline) {
      // if user is not connected to the Internet
      Toast.makeText(enquiry, enquiry.getResources()
          .getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
    } else {
      // if user is connected to the Internet

      if (enquiry.numberInput.getText().toString().isEmpty()) {
        Toast.makeText(enquiry, enquiry.getResources()
            .getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
      } else {
        // Blocks repeated taps while the invoice request is in flight; EnquirySubmitCallback makes
        // it clickable again on its error paths.
        enquiry.submitButton.setClickable(false);
        enquiry.progressDialog = new LoadingDialog(enquiry);
        enquiry.progressDialog.setLoading(true);
        // The spinner's item id is used as an index into providerList, so that list must already
        // hold the packages from EnquiryFetchCallback.
        String pos = String.valueOf(enquiry.categorySpinner.getSelectedItemId());
        enquiry.selectedCode = enquiry.providerList.get(Integer.parseInt(pos)).getValue();
        // If formatNumber gives "10" and the input is "1234", phoneNumber becomes "010-1234".
        enquiry.phoneNumber = new StringBuilder("0")
            .append(enquiry.formatter.formatNumber(enquiry.serviceSpinner.getSelectedItem().toString()))
            .append("-")
            .append(enquiry.numberInput.getText()
                .toString())
            .toString();
        ApiClient.getInstance().createService()
            .getInvoiceWithShipping("v2", enquiry.selectedCode, enquiry.centerNumber, enquiry.userToken, "35", enquiry.phoneNumber, "")
            .enqueue(new EnquirySubmitCallback(enquiry));
      }
    }
  }
}
