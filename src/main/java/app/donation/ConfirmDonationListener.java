/*
 * Confirm button handler in the enquiry dialog. When online it disables the send button, dismisses
 * the dialog and sends the pay request built from the BeitZakahFragment's stored fields, handing
 * the reply to PaymentCallback. When offline it only shows a toast.
 */
package app.donation;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import app.network.ApiClient;
import app.helper.ConnectivityHelper;
import com.drarevel.lornevan.R;

public class ConfirmDonationListener implements View.OnClickListener {
    public final BeitZakahFragment fragment;
    public final Dialog dialog;

    public ConfirmDonationListener(BeitZakahFragment beitZakahFragment, Dialog dialog) {
        this.fragment = beitZakahFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Connectivity is checked again on every click, using the application context.
        ConnectivityHelper.init(this.fragment.getActivity().getApplicationContext());
        if (ConnectivityHelper.manager.isOnline()) {
            // Disabling the send button before the request stops a second tap from sending the
            // payment twice.
            this.fragment.sendButton.setClickable(false);
            this.fragment.loader.setVisible(false);
            this.dialog.dismiss();
            // Arguments follow payDonating's parameter order. commission, totalCost, billReference
            // and paymentReference come from SubmitDonationFormListener, and providerAmount,
            // commissionAmount and endUserPay come from DonationOrderCallback.
            ApiClient.getInstance().createService().payDonating(this.fragment.accountNumber, this.fragment.accountToken, this.fragment.commission, this.fragment.totalCost, this.fragment.paymentReference, this.fragment.billReference, this.fragment.providerAmount, this.fragment.commissionAmount, this.fragment.endUserPay, this.fragment.resultKey)
                    .enqueue(new PaymentCallback(this.fragment));
        } else {
            // When offline the dialog stays open and the send button stays clickable, so the user
            // can retry.
            Toast.makeText(this.fragment.getActivity(), this.fragment.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
