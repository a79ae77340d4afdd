/*
 * Sends the commercial-registry payment when a bill dialog's confirm button is clicked, using
 * request values already stored on the CommercialRegisterFragment. Without a connection it only
 * shows a toast. Otherwise it locks cancelButton, shows the progress dialog, closes the bill
 * dialog and enqueues the request with a PaymentResultCallback. That callback later dismisses the
 * progress dialog and unlocks cancelButton on failure.
 */
package app.donation.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.drarevel.lornevan.R;

import app.helper.ConnectivityHelper;
import app.network.ApiClient;

public class ConfirmPaymentListener implements View.OnClickListener {
    public final CommercialRegisterFragment fragment;
    public final Dialog dialog;

    public ConfirmPaymentListener(CommercialRegisterFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // init runs on every click, before monitor is read, with the application context rather
        // than the activity.
        ConnectivityHelper.init(fragment.getActivity().getApplicationContext());
        if (ConnectivityHelper.monitor.isConnected()) {
            fragment.cancelButton.setClickable(false);
            fragment.progressDialog.show(false);

            dialog.dismiss();
            ApiClient.getInstance().createService()
                    .sendCommercialRegistry(fragment.userId, fragment.secretKey, fragment.receiptTitle,
                            fragment.receiptDate, fragment.receiptTime, fragment.receiptFee,
                            fragment.receiptOffice, fragment.receiptCode, fragment.receiptClient,
                            fragment.sessionRole, fragment.serviceCost)
                    .enqueue(new PaymentResultCallback(fragment));

        } else {
            Toast.makeText(fragment.getActivity(),

                    fragment.getResources().getString(R.string.notConnect_internet),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
