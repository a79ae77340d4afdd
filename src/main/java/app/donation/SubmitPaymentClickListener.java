/*
 * Starts the enquiry step of a service payment from a DonationFragment. After it checks
 * connectivity and that both the amount and phone fields are filled, it shows the loading dialog
 * and requests the invoice, whose reply AdministrativeServicesCallback handles. The fields it sets
 * here (phoneNumber, receiptNumber, emptyText) are read again by ConfirmServiceClickListener when
 * the payment is sent.
 */
package app.donation;

import android.view.View;
import android.widget.Toast;

import com.drarevel.lornevan.R;

import app.network.ApiClient;
import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;

public class SubmitPaymentClickListener implements View.OnClickListener {

    public final DonationFragment fragment;

    public SubmitPaymentClickListener(DonationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ConnectivityHelper.init(fragment.getActivity().getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            // Both inputs are read on every tap; if either is empty, the fill-all-fields toast
            // shows and nothing is sent.
            fragment.phoneNumber = fragment.phoneInput.getText().toString();
            fragment.receiptNumber = fragment.amountInput.getText().toString();
            if (!fragment.receiptNumber.isEmpty() && !fragment.phoneNumber.isEmpty()) {
                // A new LoadingDialog replaces any earlier one, so the callbacks dismiss the
                // dialog shown for this request.
                fragment.loadingDialog = new LoadingDialog(fragment.getActivity());
                fragment.loadingDialog.show(Boolean.TRUE);
                // Only service ids 180, 181, 179 and 178 take a donation type. For them, the
                // selected spinner position indexes donationItems and that item's value becomes
                // emptyText.
                if (fragment.serviceId.equals("180") || fragment.serviceId.equals("181") ||
                        fragment.serviceId.equals("179") || fragment.serviceId.equals("178") ) {
                    int getPosition = fragment.donationTypeSpinner.getSelectedItemPosition();
                    fragment.emptyText = fragment.donationItems.get(getPosition).getValue();
                }
                // The amount text, held in receiptNumber, is sent with the phone number, user
                // name, token and service id.
                ApiClient.getInstance().createService().getInvoiceWithShipping("v2", fragment.receiptNumber, fragment.userName,
                        fragment.token, fragment.serviceId, fragment.phoneNumber, "")
                        .enqueue(new AdministrativeServicesCallback(fragment));
            } else
                Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
        } else
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
    }
}
