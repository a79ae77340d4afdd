/*
 * On tap, checks connectivity, copies five form fields onto MechanicalDeathFragment, and stops
 * with a toast if any is empty. It then locks submitButton, shows a new loader dialog and sends
 * getInvoiceWithShipping with the user's id, key and serviceCode.
 */
package app.donation.listeners;

import android.view.View;
import android.widget.Toast;

import com.drarevel.lornevan.R;

import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;
import app.network.ApiClient;

/**
 * Submit action for MechanicalDeathFragment: keeps the form values on the fragment and sends the
 * enquiry; AdminServiceResponseCallback handles the reply.
 */
public class MechanicalDeathSubmitClickListener implements View.OnClickListener {

    public final MechanicalDeathFragment fragment;

    public MechanicalDeathSubmitClickListener(MechanicalDeathFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ConnectivityHelper.init(fragment.getActivity().getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            fragment.deceasedName = fragment.nameInput.getText().toString();
            fragment.motherName = fragment.motherNameInput.getText().toString();
            fragment.deathDate = fragment.dateInput.getText().toString();
            fragment.nationalId = fragment.nationalIdInput.getText().toString();
            // phoneNumber is taken from clientNumInput; no separate phone field is read here.
            fragment.phoneNumber = fragment.clientNumInput.getText().toString();
            // All five values must be non-empty. Text made only of spaces still counts as filled.
            if (fragment.deceasedName.isEmpty() || fragment.motherName.isEmpty() || fragment.deathDate.isEmpty()
                    || fragment.nationalId.isEmpty() || fragment.phoneNumber.isEmpty()) {
                Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.fill_all_f), Toast.LENGTH_LONG).show();
                return;
            }
            // AdminServiceResponseCallback makes it clickable again on failure and error replies.
            fragment.submitButton.setClickable(false);
            // loader is replaced on every submit, so the reply callback closes the dialog shown
            // for this request.
            fragment.loader = new LoadingDialog(fragment.getActivity());
            fragment.loader.show(false);
            // Only userId, secretKey and serviceCode go with this call. The form values kept above
            // stay on the fragment and are not sent here.
            ApiClient.getInstance().createService()
                    .getInvoiceWithShipping("v2", "", fragment.userId, fragment.secretKey, fragment.serviceCode, "", "")
                    .enqueue(new AdminServiceResponseCallback(fragment));
        } else {
            // Offline, the form values are still not stored and the button stays clickable.
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
