/*
 * Starts a bill enquiry from the enquiry screen. After a connectivity check and an empty-field
 * check, it saves the typed reference on the activity, shows a new loading dialog and requests the
 * invoice for the service, user id and token. EnquiryResponseCallback handles the reply.
 */
package app.payment.government;

import android.view.View;
import android.widget.Toast;

import app.network.ApiClient;
import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;

import app.util.ActivityUtils;

import com.drarevel.lornevan.Activities.PaymentServices.AdministrativeServices.PaymentGovernmentServices.GovernmentServicesEnquiry;
import com.drarevel.lornevan.R;

/**
 * Click on Enquiry operation action
 * Notes:
 * => we need this action to check the bill first to pay it.
 */
public class EnquirySubmitClickListener implements View.OnClickListener {

    public final GovernmentServicesEnquiry enquiry;

    public EnquirySubmitClickListener(GovernmentServicesEnquiry enquiry) {
        this.enquiry = enquiry;
    }

    @Override
    public void onClick(View view) {
        ConnectivityHelper.init(enquiry.getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            // An empty number field stops here with a toast, before the button is disabled or any
            // request is sent.
            if (ActivityUtils.isTextEmpty(enquiry.numberInput)) {
                Toast.makeText(enquiry, enquiry.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
            } else {
                // The button stays disabled until EnquiryResponseCallback re-enables it on failure
                // or error. On success it stays disabled because the pay screen opens.
                enquiry.enquiryButton.setClickable(false);
                // The reference is saved before the call because the callback forwards it to the
                // pay screen as "number".
                enquiry.reference = enquiry.numberInput.getText().toString();
                enquiry.userHelper = new LoadingDialog(enquiry);
                enquiry.userHelper.show(false);
                // The "v2", "369" and trailing empty-string arguments are fixed literals sent
                // unchanged with every enquiry.
                ApiClient.getInstance().createService()
                        .getInvoiceWithShipping("v2", enquiry.serviceId, enquiry.userId, enquiry.userToken, "369",
                                enquiry.reference, "")
                        .enqueue(new EnquiryResponseCallback(enquiry));
            }
        } else {
            Toast.makeText(enquiry, enquiry.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
