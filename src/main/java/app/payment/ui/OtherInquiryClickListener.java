/*
 * Click handler that reads the phone number on the FinancialTransactionOther screen and, when
 * online and non-empty, queues an inquiry whose reply goes to
 * FinancialTransactionOtherResponseCallback.
 */
package app.payment.ui;

import android.view.View;
import android.widget.Toast;

import app.network.ApiClient;
import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.FinancialTransactionOther;
import com.drarevel.lornevan.R;

/** Handles phone inquiry. */
public final class OtherInquiryClickListener implements View.OnClickListener {

    public final FinancialTransactionOther activity;

    public OtherInquiryClickListener(FinancialTransactionOther activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ConnectivityHelper.setContext(activity.getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            // Stored on the activity before the empty check, so later payment and receipt code
            // read this same value.
            activity.phoneNumber = activity.mobileView.getText().toString();
            if (activity.phoneNumber.isEmpty()) {
                Toast.makeText(activity, activity.getResources().getString(R.string.fill_all_f), Toast.LENGTH_LONG).show();
            } else {
                activity.enquiryButton.setClickable(false);
                // A new dialog replaces progressDialog; OtherPaymentClickListener later shows this
                // same instance and OtherPaymentCallback dismisses it.
                activity.progressDialog = new LoadingDialog(activity);
                activity.progressDialog.show(false);
                // The code argument is empty and the phone number goes in the sixth slot, unlike
                // the card inquiry.
                ApiClient.getInstance().createService().getInvoiceWithShipping("v2", "", activity.userId, activity.secretKey, activity.serviceId, activity.phoneNumber, "").enqueue(new FinancialTransactionOtherResponseCallback(activity));
            }
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
