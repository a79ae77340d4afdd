/*
 * Click handler for ServiceFragment's confirmation dialog. When online, it locks the pay button,
 * shows progress, dismisses the dialog and sends the request built from the fragment's stored
 * name, ID number, amounts, date and address, with PaymentReceiptCallback handling the reply. When
 * offline, it only shows a toast, and the dialog stays up for another try.
 */
package app.donation.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.drarevel.lornevan.R;

import app.helper.ConnectivityHelper;
import app.network.ApiClient;

/**
 * @see ServiceFragment
 */
public class ConfirmRequestClickListener implements View.OnClickListener {
    public final ServiceFragment fragment;
    /**
     * The confirmation dialog that is closed once the request is sent.
     */
    public final Dialog dialog;

    public ConfirmRequestClickListener(ServiceFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    // Confirmation is depend on network connectivity
    @Override
    public void onClick(View v) {
        // The connectivity helper is initialised with the application context before its instance
        // is queried.
        ConnectivityHelper.init(fragment.getActivity().getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            // The pay button is locked before sending so that a second tap cannot send another
            // payment; PaymentReceiptCallback unlocks it if the request fails or the server
            // reports an error.
            fragment.payButton.setClickable(false);

            fragment.progress.show(false);

            // The dialog is dismissed only after the button is locked and progress is showing.
            dialog.dismiss();

            // Send payment request; the form has no mother's name, the address goes in its place.
            ApiClient.getInstance().createService().ExtractMechanicalBirth(fragment.userId, fragment.secretKey,
                    fragment.name, fragment.idNumber, fragment.commissionText, fragment.billAmount, fragment.date,
                    fragment.address).enqueue(new PaymentReceiptCallback(fragment));
        } else {
            // No request is sent and nothing is locked, so tapping again after reconnecting
            // retries cleanly.
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.notConnect_internet),
                    Toast.LENGTH_SHORT).show();

        }
    }
}
