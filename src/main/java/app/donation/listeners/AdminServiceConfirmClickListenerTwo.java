/*
 * Handles a tap on the send button of IdAlexFragment's cost dialog. When the device is online, it
 * locks that button, shows the fragment's progress loader, closes the dialog and enqueues
 * sendExtractNationalNumber, and AdminServicePaymentCallbackTwo takes the reply. When offline, it
 * only shows a toast and changes nothing else.
 */
package app.donation.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import app.helper.ConnectivityHelper;
import app.bill.pay.PayBill;
import app.network.ApiClient;
import com.drarevel.lornevan.R;

import retrofit2.Call;

public class AdminServiceConfirmClickListenerTwo implements View.OnClickListener {

    public final IdAlexFragment fragment;
    public final Dialog dialog;

    public AdminServiceConfirmClickListenerTwo(IdAlexFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ConnectivityHelper.init(fragment.getActivity().getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            // The button is locked so repeated taps cannot queue a second payment while the first
            // is still pending.
            fragment.secondButton.setClickable(false);
            fragment.progressDialog.show(false);
            dialog.dismiss();

            // commission and endUserPay come from AdminServiceResponseCallbackTwo, so this
            // listener must only be attached after that callback has stored them on the fragment.
            Call<PayBill> call = ApiClient.getInstance().createService().sendExtractNationalNumber(
                    fragment.userId,
                    fragment.secretKey,
                    fragment.applicantName,
                    fragment.nationalId,
                    fragment.commission,
                    fragment.endUserPay,
                    fragment.serviceType,
                    fragment.cardType
            );

            call.enqueue(new AdminServicePaymentCallbackTwo(fragment));

        } else {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();


        }
    }

}
