/*
 * Sends the payment for a service after it has been enquired about, when the user taps the pay
 * button in the confirmation dialog that AdministrativeServicesCallback opened. It reads the
 * reference, value and memo that the callback stored on the fragment, and passes the reply to
 * PaymentCallback2.
 */
package app.donation;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.drarevel.lornevan.R;

import app.network.ApiClient;
import app.helper.ConnectivityHelper;

public class ConfirmServiceClickListener implements View.OnClickListener {

    public final DonationFragment fragment;
    public final Dialog dialog;


    public ConfirmServiceClickListener(DonationFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The connectivity helper is initialised on every tap, before its shared instance is
        // queried.
        ConnectivityHelper.init(fragment.getActivity().getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            // The pay button is disabled and the dialog dismissed before the request is enqueued,
            // so one confirmation leads to one request.
            fragment.payButton.setClickable(false);
            fragment.loadingDialog.show(Boolean.FALSE);
            dialog.dismiss();
            // The empty strings fill parameters this flow does not use. emptyText carries the
            // donation-type value that SubmitPaymentClickListener sets for certain services.
            ApiClient.getInstance().createService().payServiceUsingNormalForm(fragment.userName, fragment.token, fragment.serviceId,
                    fragment.phoneNumber, "", fragment.reference, fragment.donationValue, fragment.memo, "", "",
                    fragment.emptyText)
                    .enqueue(new PaymentCallback2(fragment));
        } else
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();

    }
}
