/*
 * Checks the donation form and starts the invoice enquiry. With a connection, it copies the three
 * inputs into fields of the fragment. If all three are non-empty, it creates a loading dialog and
 * queues getInvoiceWithShipping, whose reply DonationRequestCallback handles. Empty fields or no
 * connection end in a toast.
 */
package app.donation;

import android.view.View;
import android.widget.Toast;

import com.drarevel.lornevan.R;

import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;
import app.network.ApiClient;

public class SubmitDonationClickListener implements View.OnClickListener {
    public final EgyptDonationFragment formFragment;

    public SubmitDonationClickListener(EgyptDonationFragment formFragment) {
        this.formFragment = formFragment;
    }

    @Override
    public void onClick(View v) {
        ConnectivityHelper.setContext(formFragment.getActivity().getApplicationContext());
        if (ConnectivityHelper.connectivityChecker.isConnected()) {
            // The input names and field names do not line up: amountInput goes to amountValue,
            // phoneInput to serviceCost, and nameInput to billAmount. ConfirmDonationClickListener
            // later sends them under the field names.
            formFragment.amountValue = formFragment.amountInput.getText().toString();
            formFragment.serviceCost = formFragment.phoneInput.getText().toString();
            formFragment.billAmount = formFragment.nameInput.getText().toString();

            // Only a literal empty string is rejected, so input made only of spaces counts as
            // filled.
            if (!(formFragment.billAmount.equals("")) && !(formFragment.serviceCost.equals("")) && !(formFragment.amountValue.equals(""))) {
                // Both callbacks read loadingDialog from the fragment, so a new one is assigned
                // here before every enquiry is queued.
                formFragment.loadingDialog = new LoadingDialog(formFragment.getActivity());
                formFragment.loadingDialog.setCancelable(false);
                // Only amountValue goes into the enquiry. The other two fields are kept for the
                // later payDonating call. The loading dialog cannot be cancelled, and
                // DonationRequestCallback dismisses it.
                ApiClient.getInstance().createService().getInvoiceWithShipping("v2", formFragment.amountValue, formFragment.userId,
                        formFragment.userToken, formFragment.countryCode, "", "")
                        .enqueue(new DonationRequestCallback(formFragment));
            } else {
                // No request is sent, and the fields already copied into the fragment stay set.
                Toast.makeText(formFragment.getActivity(), formFragment.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
            }
        } else {
            // Without a connection, none of the inputs are copied into the fragment.
            Toast.makeText(formFragment.getActivity(), formFragment.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
