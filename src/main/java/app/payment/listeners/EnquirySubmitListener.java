/*
 * Click handler that validates the enquiry screen's input and sends the bill enquiry. It writes
 * the typed number, and for bill type "232" the meter reading, into fields of the
 * GeneralFacilitiesEnquiry screen. It then disables the button, shows a loading dialog and
 * enqueues the request with EnquiryResponseCallback, which later reads those same fields.
 */
package app.payment.listeners;

import android.view.View;
import android.widget.Toast;

import app.network.ApiClient;

import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;

import com.drarevel.lornevan.Activities.PaymentServices.GeneralFacilities.GeneralFacilitiesEnquiry;
import com.drarevel.lornevan.R;

public class EnquirySubmitListener implements View.OnClickListener {

    public final GeneralFacilitiesEnquiry enquiry;

    public EnquirySubmitListener(GeneralFacilitiesEnquiry enquiry) {
        this.enquiry = enquiry;
    }

    @Override
    public void onClick(View view) {
        // Connectivity is re-initialized with the application context on every click, before its
        // network state is read.
        ConnectivityHelper.init(enquiry.getApplicationContext());
        if (ConnectivityHelper.network.isConnected()) {
            enquiry.pendingInput = enquiry.meterNumberInput.getText().toString();
            // An empty number stops here with a toast; no request is sent and the button stays
            // enabled.
            if (enquiry.pendingInput.isEmpty()) {
                Toast.makeText(enquiry, enquiry.getResources().
                        getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
            } else {
                enquiry.enquiryButton.setClickable(false);
                enquiry.progressHelper = new LoadingDialog(enquiry);
                enquiry.progressHelper.show(true);
                if (enquiry.billsId.equals("232")) {
                    enquiry.extraInfo = enquiry.meterReadingInput.getText().toString();
                }
                // For bill types other than "232", extraInfo is not refreshed, so the request
                // sends whatever the field already holds.
                ApiClient.getInstance().createService().
                        getInvoiceWithShipping("v2", enquiry.extraInfo, enquiry.userId, enquiry.userToken,
                                enquiry.serviceId, enquiry.pendingInput, "").
                        enqueue(new EnquiryResponseCallback(enquiry));
            }
        } else {
            Toast.makeText(enquiry, enquiry.getResources()
                    .getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
