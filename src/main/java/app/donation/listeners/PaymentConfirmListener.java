/*
 * Sends the first-birth certificate payment when the send button of the dialog built by
 * BillDialogCallback is clicked. With no connection it only toasts. Otherwise it disables
 * secondaryButton so the request is not sent twice, shows the progress dialog, closes the bill
 * dialog and enqueues the call with a FirstBirthPaymentCallback.
 */
package app.donation.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.drarevel.lornevan.R;

import app.helper.ConnectivityHelper;
import app.network.ApiClient;

public class PaymentConfirmListener implements View.OnClickListener {

    public final FirstBirthFragment fragment;
    public final Dialog dialog;

    public PaymentConfirmListener(FirstBirthFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ConnectivityHelper.init(fragment.getActivity().getApplicationContext());
        if (ConnectivityHelper.monitor.isConnected()) {
            fragment.secondaryButton.setClickable(false);
            fragment.progressDialog.show(false);

            dialog.dismiss();
            // receiptOffice and endUserPay are the commission and end-user total that
            // BillDialogCallback set before this button became reachable.
            ApiClient.getInstance().createService()
                    .getFirstBirthCertificate2(fragment.userId, fragment.secretKey, fragment.customerName,
                            fragment.nationalId, fragment.receiptOffice, fragment.endUserPay,
                            fragment.dateOfBirth, fragment.motherName, fragment.governorate,
                            fragment.clientNumber)
                    .enqueue(new FirstBirthPaymentCallback(fragment));

        } else {
            Toast.makeText(fragment.getActivity(),
                    fragment.getResources().getString(R.string.notConnect_internet),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
