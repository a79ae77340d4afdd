/*
 * Enquiry button handler on MobileBills. When online it reads the phone number, requires exactly
 * 11 characters, locks the enquiry button, shows a new LoadingDialog in errorHelper and requests
 * the bill. MobileBillsQueryCallback dismisses that dialog and unlocks the button.
 */
package app.payment.mobilebills.callbacks;

import android.view.View;
import android.widget.Toast;

import com.drarevel.lornevan.Activities.PaymentServices.MobileBills.MobileBills;
import com.drarevel.lornevan.R;

import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;

public class MobileBillsSubmitClickListener implements View.OnClickListener {

    public final MobileBills billsActivity;

    public MobileBillsSubmitClickListener(MobileBills activity) {
        this.billsActivity = activity;
    }

    @Override
    public void onClick(View view) {
        ConnectivityHelper.init(billsActivity.getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            // The number is stored before the length check, so a rejected entry still replaces
            // phoneNumber on the activity.
            billsActivity.phoneNumber = billsActivity.phoneInput.getText().toString();
            // Only the length is checked. Any 11 characters pass, while 10 or 12 characters show
            // the toast and nothing is sent.
            if (billsActivity.phoneNumber.length() != 11) {
                Toast.makeText(billsActivity, billsActivity.getResources().getString(R.string.num_11), Toast.LENGTH_SHORT).show();
                return;
            }
            billsActivity.enquiryButton.setClickable(false);
            // A new helper is created on each enquiry, so MobileBillsPayClickListener and the
            // callbacks work with the most recently created dialog.
            billsActivity.errorHelper = new LoadingDialog(billsActivity);
            billsActivity.errorHelper.show(Boolean.FALSE);
            billsActivity.apiClient.getInvoiceWithShipping("v2", "", billsActivity.userPhone, billsActivity.userId, billsActivity.serviceId, billsActivity.phoneNumber, "").enqueue(new MobileBillsQueryCallback(billsActivity));
        } else {
            Toast.makeText(billsActivity, billsActivity.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
