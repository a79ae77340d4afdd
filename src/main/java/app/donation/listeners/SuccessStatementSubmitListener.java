/*
 * Click handler that checks connectivity, copies the six form inputs into the fragment's string
 * fields and, only when all six are non-empty, locks the confirm button, shows the loader and
 * sends the cost inquiry. The fragment is the shared state. Inputs are read from it, the strings
 * are written back to it, and SuccessStatementCostCallback receives the same fragment.
 */
package app.donation.listeners;

import android.view.View;
import android.widget.Toast;

import app.core.ui.fragments.admin.PaymentFragment;
import app.helper.ConnectivityHelper;
import app.network.ApiClient;

import com.drarevel.lornevan.R;

/**
 * Inquire button of PaymentFragment: takes the form's fields and asks the cost of the success
 * statement. SuccessStatementCostCallback shows it with the button that pays.
 */
public class SuccessStatementSubmitListener implements View.OnClickListener {
    public final PaymentFragment fragment;

    public SuccessStatementSubmitListener(PaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Connectivity is checked before anything else, so when offline no field is read and
        // nothing is sent.
        ConnectivityHelper.init(fragment.getActivity().getApplicationContext());
        if (!ConnectivityHelper.instance.isConnected()) {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
            return;
        }
        fragment.applicantName = fragment.applicantNameInput.getText().toString();
        fragment.nationalId = fragment.nationalIdInput.getText().toString();
        fragment.motherName = fragment.motherNameInput.getText().toString();
        fragment.birthDate = fragment.birthDateInput.getText().toString();
        fragment.governorate = fragment.governorateInput.getText().toString();
        fragment.phoneNumber = fragment.phoneNumberInput.getText().toString();
        // isEmpty checks only length, so a field holding just spaces counts as filled. A single
        // empty field shows the toast and stops the request.
        if (fragment.applicantName.isEmpty() || fragment.nationalId.isEmpty() || fragment.motherName.isEmpty()
                || fragment.birthDate.isEmpty() || fragment.governorate.isEmpty() || fragment.phoneNumber.isEmpty()) {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.fill_all_f), Toast.LENGTH_LONG).show();
            return;
        }
        fragment.confirmButton.setClickable(false);
        fragment.loader.show(false);
        // The inquiry sends the user id, secret key and service name with a fixed "v2" and empty
        // strings. The form values stay on the fragment.
        ApiClient.getInstance().createService()
                .getInvoiceWithShipping("v2", "", fragment.userId, fragment.secretKey, fragment.serviceName, "", "")
                .enqueue(new SuccessStatementCostCallback(fragment));
    }
}
