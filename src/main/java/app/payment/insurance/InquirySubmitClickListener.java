/*
 * Submit handler on the inquiry screen. It checks connectivity and that an insurance number was
 * typed, then disables the button, shows a loading dialog and enqueues getInvoiceWithShipping,
 * whose result InquiryResponseCallback handles. The number is stored on the activity first so the
 * callback can forward it to the pay screen.
 */
package app.payment.insurance;

import android.view.View;
import android.widget.Toast;

import app.network.ApiClient;
import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;

import com.drarevel.lornevan.Activities.PaymentServices.Insurances.InquiryInsurances;
import com.drarevel.lornevan.R;

public class InquirySubmitClickListener implements View.OnClickListener {
    public final InquiryInsurances activity;

    public InquirySubmitClickListener(InquiryInsurances activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConnectivityHelper.init(activity.getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            // The text is not trimmed, so only a truly empty field is rejected.
            activity.insuranceNumber = activity.numberInput.getText().toString();
            if (activity.insuranceNumber.isEmpty()) {
                Toast.makeText(activity, activity.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
            } else {
                // Disabling before the request blocks a second inquiry while one runs.
                // InquiryResponseCallback re-enables the button on failure and on unsuccessful
                // answers.
                activity.submitButton.setClickable(false);
                activity.loadingDialog = new LoadingDialog(activity);
                activity.loadingDialog.show(Boolean.FALSE);
                ApiClient.getInstance().createService().getInvoiceWithShipping("v2", "", activity.userName, activity.userToken, activity.serviceId, activity.insuranceNumber, "")
                        .enqueue(new InquiryResponseCallback(activity));
            }

        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
