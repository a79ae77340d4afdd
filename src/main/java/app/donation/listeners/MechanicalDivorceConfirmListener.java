/*
 * Pay action in the divorce cost dialog: if connected, it locks sendButton, shows the fragment's
 * existing progressDialog, closes the cost dialog and sends getPossibleDivorce with the fields
 * already stored on MechanicalDivorceFragment.
 */
package app.donation.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import app.helper.ConnectivityHelper;
import app.network.ApiClient;
import com.drarevel.lornevan.R;

/**
 * Pay button of the divorce certificate cost dialog. MechanicalDivorcePaymentCallback handles the
 * reply.
 */
public class MechanicalDivorceConfirmListener implements View.OnClickListener {

    public final MechanicalDivorceFragment fragment;
    public final Dialog dialog;

    public MechanicalDivorceConfirmListener(MechanicalDivorceFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ConnectivityHelper.init(fragment.getActivity().getApplicationContext());
        // This listener reads ConnectivityHelper.monitor, not instance as the submit listeners do.
        if (ConnectivityHelper.monitor.isConnected()) {
            // Made unclickable first so a double tap cannot send two payments.
            fragment.sendButton.setClickable(false);
            // progressDialog is not created here, so it must already be set on the fragment before
            // the pay button is tapped.
            fragment.progressDialog.show(false);
            // The cost dialog closes before the request is sent, so a failed payment has to be
            // retried from sendButton.
            dialog.dismiss();
            // Commission and total cost are sent as the text already stored on the fragment, not
            // recomputed. The order of the eleven arguments must match getPossibleDivorce's
            // parameters.
            ApiClient.getInstance().createService()
                    .getPossibleDivorce(fragment.userId, fragment.secretKey, fragment.clientName,
                            fragment.serviceCode, fragment.wifeNationalId, fragment.husbandNationalId,
                            fragment.dateValue, fragment.governorate, fragment.commissionText,
                            fragment.totalCostText, fragment.clientNum)
                    .enqueue(new MechanicalDivorcePaymentCallback(fragment));
        } else {
            // When offline, sendButton stays clickable and the cost dialog stays open.
            Toast.makeText(fragment.getActivity(),
                    fragment.getResources().getString(R.string.notConnect_internet),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
