/*
 * Starts the land-line bill enquiry. It checks connectivity and the two inputs, stores the
 * combined phone number on ElneNixBill and disables the enquiry button. It then creates the
 * loading dialog and enqueues the request whose reply ElneNixBillPayCallback handles.
 */
package app.elnenix.listeners;

import android.view.View;
import android.widget.Toast;

import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;
import app.network.ApiClient;
import app.util.ActivityUtils;
import com.drarevel.lornevan.Activities.PaymentServices.ElneNix.ElneNixBill;
import com.drarevel.lornevan.R;

/**
 * Validate form inputs and fire the enquiry request for a land-line bill.
 */
public class ElneNixBillPayClickListener implements View.OnClickListener {

    public final ElneNixBill billActivity;

    public ElneNixBillPayClickListener(ElneNixBill billActivity) {
        this.billActivity = billActivity;
    }

    @Override
    public void onClick(View v) {
        // ConnectivityHelper is initialized on every click with the application context before its
        // manager is read.
        ConnectivityHelper.initialize(billActivity.getApplicationContext());
        if (!ConnectivityHelper.manager.isConnected()) {
            Toast.makeText(billActivity,
                    billActivity.getResources().getString(R.string.notConnect_internet),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        if (ActivityUtils.isTextEmpty(billActivity.phoneInput) || ActivityUtils.isTextEmpty(billActivity.governorateInput)) {
            Toast.makeText(billActivity,
                    billActivity.getResources().getString(R.string.fill_all_f),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // Numbers longer than 8 characters are rejected. Shorter ones, even a single digit, pass,
        // because only the upper bound is checked.
        if (billActivity.phoneInput.getText().toString().length() > 8) {
            Toast.makeText(billActivity,
                    billActivity.getResources().getString(R.string.check_land_num),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // The governorate text and the number are joined with a hyphen, so 02 and 12345678 give
        // 02-12345678. This string is sent in the enquiry and later shown in the dialog and on the
        // receipt.
        String phoneNumber = billActivity.governorateInput.getText().toString()
                + "-" + billActivity.phoneInput.getText().toString();
        billActivity.phoneNumber = phoneNumber;
        // It stays disabled until the callback re-enables it on failure or on an error response, or
        // the quote's no button closes the quote.
        billActivity.enquiryButton.setClickable(false);
        // paymentHelper is created here and kept on the activity because both callbacks dismiss
        // its dialog, and ElneNixBillConfirmClickListener reuses it for the pay step.
        billActivity.paymentHelper = new LoadingDialog(billActivity);
        billActivity.paymentHelper.setCancelable(Boolean.FALSE);
        ApiClient.getInstance().createService()
                .getInvoiceWithShipping("v2", "", billActivity.agentId, billActivity.secretKey,
                        "1", phoneNumber, "")
                .enqueue(new ElneNixBillPayCallback(billActivity));
    }
}
