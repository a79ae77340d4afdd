/*
 * Handles the confirm tap on PaymentFragment's dialog. When the device is online, it locks
 * confirmButton, shows the fragment's loader, closes the dialog and enqueues sendSuccessStatment
 * with twelve values read from the fragment; PaymentResponseCallback3 handles the reply. When
 * offline, it only shows a toast and leaves the button and dialog as they are.
 */
package app.donation.listeners;

import app.core.ui.fragments.admin.PaymentFragment;
import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import app.helper.ConnectivityHelper;
import app.network.ApiClient;
import com.drarevel.lornevan.R;

public class PaymentConfirmClickListener implements View.OnClickListener {

    public final PaymentFragment paymentFragment;
    public final Dialog dialog;

    public PaymentConfirmClickListener(PaymentFragment paymentFragment, Dialog dialog) {
        this.paymentFragment = paymentFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The connectivity helper is re-initialised with the application context on every tap,
        // before its shared instance is queried.
        ConnectivityHelper.init(paymentFragment.getActivity().getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            // Locking the button before sending prevents a second submission;
            // PaymentResponseCallback3 unlocks it on every outcome except success and logout.
            paymentFragment.confirmButton.setClickable(false);
            paymentFragment.loader.show(false);
            dialog.dismiss();

            // The twelve values are passed by position, so swapping two string fields still
            // compiles but sends each value under the wrong parameter.
            ApiClient.getInstance()
                    .createService()
                    .sendSuccessStatment(
                            paymentFragment.userId,
                            paymentFragment.secretKey,
                            paymentFragment.serviceName,
                            paymentFragment.serviceCost,
                            paymentFragment.amount,
                            paymentFragment.commission,
                            paymentFragment.applicantName,
                            paymentFragment.nationalId,
                            paymentFragment.motherName,
                            paymentFragment.birthDate,
                            paymentFragment.governorate,
                            paymentFragment.phoneNumber
                    ).enqueue(new PaymentResponseCallback3(paymentFragment));

        } else {
            Toast.makeText(paymentFragment.getActivity(), paymentFragment.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }

}
