/*
 * Handles a tap on the send button of MechanicalDeathFragment's cost dialog. When the device is
 * online, it locks that button, shows the fragment's loader, closes the dialog and enqueues the
 * request, and ReceiptResponseCallback takes the reply. When offline, it only shows a toast and
 * leaves the button and dialog unchanged.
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

/**
 * Sends the ExtractDeathCertificate request using the amounts the enquiry reply stored on the
 * fragment.
 */
public class AdminServiceConfirmClickListener implements View.OnClickListener {

    public final MechanicalDeathFragment fragment;
    public final Dialog dialog;

    public AdminServiceConfirmClickListener(MechanicalDeathFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The helper is initialised with the application context on every tap, before its shared
        // instance is read.
        ConnectivityHelper.init(fragment.getActivity().getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            // The button is locked so repeated taps cannot send twice; ReceiptResponseCallback
            // unlocks it on failure or on a reply other than success or logout.
            fragment.secondButton.setClickable(false);
            fragment.loader.show(false);
            dialog.dismiss();

            // commission and endUserPay must already be set by AdminServiceResponseCallback from
            // the enquiry reply, so this listener is only useful after that callback has run.
            Call<PayBill> call = ApiClient.getInstance().createService().ExtractDeathCertificate(
                    fragment.userId,
                    fragment.secretKey,
                    fragment.deceasedName,
                    fragment.nationalId,
                    fragment.commission,
                    fragment.endUserPay,
                    fragment.deathDate,
                    fragment.motherName,
                    fragment.phoneNumber
            );

            call.enqueue(new ReceiptResponseCallback(fragment));

        } else {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();


        }
    }

}
