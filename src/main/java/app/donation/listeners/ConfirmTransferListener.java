/*
 * Places the national-number request when the send button of the NationalIdFragment bill dialog is
 * clicked. Without a connection it only shows a toast. Otherwise it disables secondaryButton
 * against repeat clicks, shows submitDialog, closes the bill dialog and enqueues the request with
 * a NationalIdPaymentCallback.
 */
package app.donation.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.drarevel.lornevan.R;

import app.helper.ConnectivityHelper;
import app.network.ApiClient;

public class ConfirmTransferListener implements View.OnClickListener {

    public final NationalIdFragment fragment;
    public final Dialog dialog;

    public ConfirmTransferListener(NationalIdFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ConnectivityHelper.init(fragment.getActivity().getApplicationContext());
        if (ConnectivityHelper.monitor.isConnected()) {
            fragment.secondaryButton.setClickable(false);
            fragment.submitDialog.show(false);

            dialog.dismiss();
            // receiptDate and receiptFee hold the commission and the end-user total that
            // ServiceBillCallback copied from the enquiry reply.
            ApiClient.getInstance().createService()
                    .extractNationalNumber(fragment.userId, fragment.secretKey, fragment.receiptOffice,
                            fragment.receiptClient, fragment.receiptDate, fragment.receiptFee,
                            fragment.userName)
                    .enqueue(new NationalIdPaymentCallback(fragment));

        } else {
            Toast.makeText(fragment.getActivity(),
                    fragment.getResources().getString(R.string.notConnect_internet),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
