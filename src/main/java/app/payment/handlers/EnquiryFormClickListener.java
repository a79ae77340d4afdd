/*
 * Validates and submits the enquiry form of GenericEnquiry. When online, it copies each edit text
 * into the screen's string fields. It rejects the form with the same fill_all_f toast if the phone
 * is empty, or if any field whose show flag is set is empty. A valid form locks the button and the
 * phone field. Unless the service id is "881", it then calls requestInvoice with the seven values
 * in a fixed order: phone, customer phone, shipping value and params one to four.
 */
package app.payment.handlers;

import android.view.View;
import android.widget.Toast;

import app.helper.ConnectivityHelper;

import com.drarevel.lornevan.Activities.PaymentServices.GenericServices.GenericEnquiry;
import com.drarevel.lornevan.R;

public class EnquiryFormClickListener implements View.OnClickListener {
    public final GenericEnquiry enquiry;

    @Override
    public void onClick(View v) {
        ConnectivityHelper.init(enquiry.getApplicationContext());
        // check if there's an internet connection
        if (ConnectivityHelper.networkState.isOnline()) {
            // get user inputs
            enquiry.pendingPhone = enquiry.phoneEdit.getText().toString();
            // The values are stored on the enquiry itself, so they stay there even when validation
            // below rejects the form.
            enquiry.customerPhone = enquiry.customerPhoneEdit.getText().toString();
            enquiry.shippingValue = enquiry.shippingValueEdit.getText().toString();
            enquiry.param1Value = enquiry.param1Edit.getText().toString();
            enquiry.param2Value = enquiry.param2Edit.getText().toString();
            enquiry.param3Value = enquiry.param3Edit.getText().toString();
            enquiry.param4Value = enquiry.param4Edit.getText().toString();

            // validate the data, and ask the user for None empty value
            if (enquiry.pendingPhone.isEmpty()) {
                Toast.makeText(enquiry, enquiry.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
            } else if (enquiry.showCustomerPhone &&
                    enquiry.customerPhone.isEmpty()) {
                Toast.makeText(enquiry, enquiry.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
            } else if (enquiry.showShippingValue &&
                    enquiry.shippingValue.isEmpty()) {
                Toast.makeText(enquiry, enquiry.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
            } else if (enquiry.showParam1 &&
                    enquiry.param1Value.isEmpty()) {
                Toast.makeText(enquiry, enquiry.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
            } else if (enquiry.showParam2 &&
                    enquiry.param2Value.isEmpty()) {
                Toast.makeText(enquiry, enquiry.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
            } else if (enquiry.showParam3 &&
                    enquiry.param3Value.isEmpty()) {
                Toast.makeText(enquiry, enquiry.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
            } else if (enquiry.showParam4 &&
                    enquiry.param4Value.isEmpty()) {
                Toast.makeText(enquiry, enquiry.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
            } else {
                // make the button un-clickable
                enquiry.enquiryButton.setClickable(false);
                // Locking happens before the service check, so for "881" the button and the phone
                // field stay disabled even though no request is made.
                enquiry.phoneEdit.setEnabled(false);

                // Only the cancelable flag of progressDialog is set here; this method does not
                // show it.
                enquiry.progressDialog.setCancelable(Boolean.valueOf(false));

                // service 881 sends no enquiry request
                if (!enquiry.serviceId.equals("881"))
                    // submit the inquiry request
                    enquiry.requestInvoice(enquiry.pendingPhone,
                            enquiry.customerPhone,
                            enquiry.shippingValue,
                            enquiry.param1Value,
                            enquiry.param2Value,
                            enquiry.param3Value,
                            enquiry.param4Value);
            }
        } else {
            // notify the user about the No internet connection
            Toast.makeText(enquiry, enquiry.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();

        }
    }

    public EnquiryFormClickListener(GenericEnquiry enquiry) {
        this.enquiry = enquiry;
    }
}
