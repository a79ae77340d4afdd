/*
 * Sends the donation payment when the user confirms the summary dialog. With a connection, it
 * disables the confirm button and dismisses the dialog. It then queues payDonating with the values
 * the fragment collected from the form, the spinner and the enquiry, and DonationPaymentCallback
 * handles the reply. Without a connection, it only shows a toast.
 */
package app.donation;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.drarevel.lornevan.R;

import app.helper.ConnectivityHelper;
import app.network.ApiClient;

public class ConfirmDonationClickListener implements View.OnClickListener {
    public final EgyptDonationFragment formFragment;
    public final Dialog dialog;

    public ConfirmDonationClickListener(EgyptDonationFragment formFragment, Dialog dialog) {
        this.formFragment = formFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // ConnectivityHelper is given the application context before every check, because the
        // checker reads it from there.
        ConnectivityHelper.setContext(formFragment.getActivity().getApplicationContext());
        if (ConnectivityHelper.connectivityChecker.isConnected()) {
            // The button is disabled before the request is queued, so repeated taps cannot queue
            // it again.
            formFragment.confirmButton.setEnabled(false);
            formFragment.loadingDialog.setCancelable(false);
            dialog.dismiss();
            ApiClient.getInstance().createService().payDonating(formFragment.userId, formFragment.userToken,
                    formFragment.billAmount, formFragment.serviceCost, formFragment.projectName, formFragment.donorId,
                    formFragment.totalCost, formFragment.donorName, formFragment.donationValue, formFragment.countryCode)
                    .enqueue(new DonationPaymentCallback(formFragment));
        } else {
            Toast.makeText(formFragment.getActivity(), formFragment.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
