/*
 * Click handler for the confirm button of BillPaymentFragment's confirmation dialog. When the
 * device is online, it locks the pay button, shows progress, closes the dialog and sends the
 * payment built from the fragment's stored fields, passing the reply to BillReceiptCallback. When
 * offline, it only shows a toast and leaves the dialog open.
 */
package app.donation.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.drarevel.lornevan.R;

import app.helper.ConnectivityHelper;
import app.network.ApiClient;

/**
 * @see BillPaymentFragment
 */
public class ConfirmBillClickListener implements View.OnClickListener {
    public final BillPaymentFragment fragment;
    /**
     * The confirmation dialog that this click closes once the request is sent.
     */
    public final Dialog dialog;

    public ConfirmBillClickListener(BillPaymentFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    // Confirmation is depend on network connectivity
    @Override
    public void onClick(View v) {
        // init is called with the application context on every click, before instance is read.
        ConnectivityHelper.init(fragment.getActivity().getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            // Locking the button before sending keeps repeated taps from sending a second payment;
            // BillReceiptCallback unlocks it on failure or on an error reply.
            fragment.payButton.setClickable(false);

            fragment.progress.show(false);

            // Dismiss confirmation dialog
            dialog.dismiss();

            // Send payment request
            ApiClient.getInstance().createService().ExtractMechanicalBirthCertificate(fragment.userId, fragment.secretKey,
                    fragment.name, fragment.nationalId, fragment.commissionText, fragment.billAmount, fragment.date,
                    fragment.motherName, fragment.phoneInput.getText().toString())
                    .enqueue(new BillReceiptCallback(fragment));
        } else {
            // The dialog stays open while offline, so the user can tap confirm again once
            // connected.
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.notConnect_internet),
                    Toast.LENGTH_SHORT).show();

        }
    }
}
