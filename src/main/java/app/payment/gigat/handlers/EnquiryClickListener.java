/*
 * Click handler that, when the device is online, copies the chosen service and the entered number
 * into the screen's fields, opens a loading dialog and requests the package list, leaving
 * EnquiryFetchCallback to fill the category spinner.
 */
package app.payment.gigat.handlers;

import android.view.View;
import android.widget.Toast;

import app.network.ApiClient;
import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;

import com.drarevel.lornevan.Activities.PaymentServices.Gigat.AddGigatEnquiry;
import com.drarevel.lornevan.R;

public class EnquiryClickListener implements View.OnClickListener {
  private final AddGigatEnquiry enquiry;

  public EnquiryClickListener(AddGigatEnquiry enquiry) {
    this.enquiry = enquiry;
  }

  @Override
  public void onClick(View v) {
    // The helper is static, so its context has to be set before its status is read.
    ConnectivityHelper.setContext(enquiry.getApplicationContext());
    boolean isOnline = ConnectivityHelper.status.isOnline();
    if (!isOnline) {
      // if user is not connected to the Internet
      Toast.makeText(enquiry, enquiry.getResources()
          .getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
    } else {
      // if user is connected to the Internet
      enquiry.serviceName = enquiry.formatter.formatNumber(enquiry.serviceSpinner.getSelectedItem().toString());
      enquiry.numberText = enquiry.numberInput.getText().toString();
      // EnquiryFetchCallback dismisses this same instance, so it must be assigned before the
      // request is queued.
      enquiry.loadingDialog = new LoadingDialog(enquiry);
      enquiry.loadingDialog.setLoading(false);
      ApiClient.getInstance().createService()
          .getPackages(enquiry.userToken, enquiry.centerNumber, enquiry.serviceName, enquiry.numberText)
          .enqueue(new EnquiryFetchCallback(enquiry));
    }
  }
}
