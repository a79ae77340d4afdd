/*
 * On tap, checks connectivity, reads the name and national ID, and rejects empty values with a
 * toast. It then stores both spinners' selected item ids as text on IdAlexFragment, locks
 * submitButton, shows a new progressDialog and sends getInvoiceWithShipping.
 */
package app.donation.listeners;

import android.view.View;
import android.widget.Toast;

import com.drarevel.lornevan.R;

import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;
import app.network.ApiClient;

/**
 * Submit action for IdAlexFragment: keeps the form values and both spinner choices on the
 * fragment and sends the enquiry; AdminServiceResponseCallbackTwo handles the reply.
 */
public class IdAlexSubmitClickListener implements View.OnClickListener {

    public final IdAlexFragment fragment;

    public IdAlexSubmitClickListener(IdAlexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ConnectivityHelper.init(fragment.getActivity().getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            fragment.applicantName = fragment.nameInput.getText().toString();
            fragment.nationalId = fragment.nationalIdInput.getText().toString();
            // Only these two fields are required. isEmpty accepts text made only of spaces, so " "
            // passes.
            if (fragment.applicantName.isEmpty() || fragment.nationalId.isEmpty()) {
                Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.fill_all_f), Toast.LENGTH_LONG).show();
                return;
            }
            // The selected item's long id is stored as decimal text, so id 3 becomes "3". With
            // nothing selected, Spinner returns INVALID_ROW_ID, which gives
            // "-9223372036854775808".
            fragment.serviceType = String.valueOf(fragment.serviceSpinner.getSelectedItemId());
            fragment.cardType = String.valueOf(fragment.cardTypeSpinner.getSelectedItemId());
            // AdminServiceResponseCallbackTwo makes it clickable again on failure and error replies.
            fragment.submitButton.setClickable(false);
            // A new dialog on every submit replaces the field, so the reply callback closes the
            // dialog shown here.
            fragment.progressDialog = new LoadingDialog(fragment.getActivity());
            fragment.progressDialog.show(false);
            // Only userId, secretKey and serviceCode go with this enquiry. The name, ID and
            // spinner values stay on the fragment and are not sent by this call.
            ApiClient.getInstance().createService()
                    .getInvoiceWithShipping("v2", "", fragment.userId, fragment.secretKey, fragment.serviceCode, "", "")
                    .enqueue(new AdminServiceResponseCallbackTwo(fragment));
        } else {
            // Without a connection nothing is read or stored and the button stays clickable.
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
