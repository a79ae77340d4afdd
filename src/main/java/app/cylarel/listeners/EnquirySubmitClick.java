/*
 * Validates the enquiry form, copies its values onto the enquiry activity and starts the bill
 * enquiry request, which EnquiryCallback answers. EnquiryCallback later reads the fields written
 * here (email, phone, userName, password, progressDialog), so they are set before the call is
 * enqueued. Nothing is sent when the device is offline; the user only sees a toast.
 */
package app.cylarel.listeners;

import android.view.View;
import android.widget.Toast;

import com.drarevel.lornevan.Activities.PaymentServices.CylaRel.CylaRelEnquiry;
import com.drarevel.lornevan.R;

import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;
import app.network.ApiClient;

public final class EnquirySubmitClick implements View.OnClickListener {
    public final CylaRelEnquiry enquiry;

    public EnquirySubmitClick(CylaRelEnquiry enquiry) {
        this.enquiry = enquiry;
    }

    @Override
    public final void onClick(View view) {
        CylaRelEnquiry activity = this.enquiry;
        // The helper is initialized with the application context on each click, right before its
        // instance is queried.
        ConnectivityHelper.init(activity.getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            // Both image strings and the trimmed email and phone are required, and whitespace-only
            // input counts as empty. User name and password may be blank.
            if (activity.licenseImageData.isEmpty() || activity.taxImageData.isEmpty()
                    || activity.emailInput.getText().toString().trim().isEmpty()
                    || activity.phoneInput.getText().toString().trim().isEmpty()) {
                Toast.makeText(activity, activity.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
                return;
            }
            activity.email = activity.emailInput.getText().toString().trim();
            activity.phone = activity.phoneInput.getText().toString().trim();
            activity.userName = activity.userNameInput.getText().toString().trim();
            activity.password = activity.passwordInput.getText().toString().trim();
            activity.progressDialog = new LoadingDialog(activity);
            activity.progressDialog.show(false);
            // Disabling the button stops duplicate enquiries while the request is in flight.
            // EnquiryCallback re-enables it on failure.
            activity.submitButton.setClickable(false);
            // The enquiry sends the agent ID, secret key, service ID and trimmed phone. Email,
            // user name, password and images are kept on the activity for the payment step
            // instead.
            ApiClient.getInstance().createService().getInvoiceWithShipping("v2", "", activity.agentId, activity.secretKey, activity.serviceId, activity.phone, "")
                    .enqueue(new EnquiryCallback(activity));
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
