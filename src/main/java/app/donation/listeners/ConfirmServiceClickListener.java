/*
 * Click handler for the send button in the cost dialog that ServicesResponseCallback shows for an
 * AdminServicesFragment. When online, it locks that button, shows progress, closes the dialog and
 * posts the service payment, with AdminServicePaymentCallback handling the reply. The bill and
 * commission it sends are the values the enquiry reply stored on the fragment, so the enquiry must
 * succeed before this click can happen.
 */
package app.donation.listeners;

import app.core.ui.fragments.admin.AdminServicesFragment;
import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.drarevel.lornevan.R;

import app.helper.ConnectivityHelper;
import app.network.ApiClient;

/**
 * @see AdminServicesFragment
 */
public class ConfirmServiceClickListener implements View.OnClickListener {
    public final AdminServicesFragment fragment;
    /**
     * The cost dialog that holds the send button; it is dismissed once the request goes out.
     */
    public final Dialog dialog;

    public ConfirmServiceClickListener(AdminServicesFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    // Confirmation is depend on network connectivity
    @Override
    public void onClick(View v) {
        // init runs with the application context on every click before the shared instance is
        // read.
        ConnectivityHelper.init(fragment.getActivity().getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {

            // sendButton is the button inside the dialog built by the latest enquiry; locking it
            // stops a second send while the first request is pending.
            fragment.sendButton.setClickable(false);

            fragment.progress.show(false);

            // Dismiss confirmation dialog
            dialog.dismiss();

            // Send payment request
            ApiClient.getInstance().createService().PassportExpenses(fragment.userId, fragment.secretKey,
                    fragment.serviceId, fragment.service, fragment.name, fragment.id, fragment.notes,
                    fragment.bill, fragment.commission)
                    .enqueue(new AdminServicePaymentCallback(fragment));
        } else {
            // Offline, the dialog and its button stay as they were, so the user can send again
            // later.
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.notConnect_internet),
                    Toast.LENGTH_SHORT).show();

        }
    }
}
