/*
 * Click handler that validates the phone and number fields on the OneCardInquiry screen, maps the
 * spinner choice to a code and queues the inquiry request whose reply OneCardInquiryCallback
 * handles. Values read here are stored on the activity so the callback can forward them.
 */
package app.payment.ui;

import android.view.View;
import android.widget.Toast;

import app.network.ApiClient;
import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.OneCardInquiry;
import com.drarevel.lornevan.R;

/** Handles card inquiry request. */
public class OneCardInquiryClickListener implements View.OnClickListener {

    public final OneCardInquiry activity;

    public OneCardInquiryClickListener(OneCardInquiry activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Context is set on each click before the connectivity check reads the shared instance.
        ConnectivityHelper.setContext(activity.getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            activity.pendingRef = activity.phoneField.getText().toString();
            activity.pendingText = activity.numberField.getText().toString();
            // Either field empty stops here with a toast and no request, leaving the button
            // enabled.
            if (activity.pendingText.isEmpty() || activity.pendingRef.isEmpty()) {
                Toast.makeText(activity, activity.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
            } else {
                activity.dialogHelper = new LoadingDialog(activity);
                activity.dialogHelper.show(false);
                activity.inquiryButton.setClickable(false);
                // The long item id is turned into text and parsed as an int, e.g. id 3 gives "3",
                // then 3, then code "875"; ids outside 0 to 4 leave pendingCode at its earlier
                // value.
                int selectedPos = Integer.parseInt("" + activity.amountSpinner.getSelectedItemId());
                if (selectedPos == 0) {
                    activity.pendingCode = "90";
                } else if (selectedPos == 1) {
                    activity.pendingCode = "175";
                } else if (selectedPos == 2) {
                    activity.pendingCode = "550";
                } else if (selectedPos == 3) {
                    activity.pendingCode = "875";
                } else if (selectedPos == 4) {
                    activity.pendingCode = "1200";
                }
                ApiClient.getInstance().createService().getInvoiceWithShipping("v2", activity.pendingCode, activity.customerId, activity.secretKey, activity.serviceId, "", "").enqueue(new OneCardInquiryCallback(activity));
            }
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
