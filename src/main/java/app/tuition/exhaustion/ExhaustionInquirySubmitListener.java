/*
 * Checks the national id typed on the inquiry screen and starts the bill inquiry request.
 * Connectivity is checked first. With a non-empty id, the button is disabled and a loading dialog
 * is shown before the call is enqueued. ExhaustionInquiryCallback later dismisses that dialog and
 * re-enables the button on the paths where the user has to retry.
 */
package app.tuition.exhaustion;

import android.view.View;
import android.widget.Toast;

import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;
import app.network.ApiClient;

import com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.ExhaustionAbsence.ExhaustionAbsenceInquiry;
import com.drarevel.lornevan.R;

public class ExhaustionInquirySubmitListener implements View.OnClickListener {

    public final ExhaustionAbsenceInquiry inquiry;

    public ExhaustionInquirySubmitListener(ExhaustionAbsenceInquiry inquiry) {
        this.inquiry = inquiry;
    }

    @Override
    public void onClick(View v) {
        // init runs on every click before instance is read, so instance is set when it is used.
        ConnectivityHelper.init(inquiry.getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            // Stored on the screen, where ExhaustionInquiryCallback later reads it to pass on to
            // the payment screen.
            inquiry.nationalId = inquiry.nationalIdInput.getText().toString();
            // Only emptiness is checked, so an id made only of spaces is sent.
            if (inquiry.nationalId.isEmpty()) {
                Toast.makeText(inquiry, inquiry.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
            } else {
                // Blocks a second submission while this request is in flight.
                inquiry.enquiryButton.setClickable(false);
                inquiry.progressDialog = new LoadingDialog(inquiry);
                inquiry.progressDialog.show(false);
                // The fixed values "v2", "322" and the trailing empty string are sent as they
                // stand, next to the screen's service id, user id and token.
                ApiClient.getInstance().createService().getInvoiceWithShipping("v2",
                        inquiry.serviceId,
                        inquiry.userId,
                        inquiry.userToken,
                        "322",
                        inquiry.nationalId,
                        "").enqueue(new ExhaustionInquiryCallback(inquiry));
            }
        } else {
            Toast.makeText(inquiry, inquiry.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
