/*
 * Validates the MechanicalDivorceFragment form and starts its bill enquiry. It reads seven text
 * fields into fragment fields. Only when all are non-empty does it lock doneButton, show a new
 * LoadingDialog and enqueue the enquiry with a TransferBillCallback. Otherwise, or without a
 * connection, it shows a toast.
 */
package app.donation.listeners;

import android.view.View;
import android.widget.Toast;

import com.drarevel.lornevan.R;

import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;
import app.network.ApiClient;

public class SubmitClickListener implements View.OnClickListener {

    public final MechanicalDivorceFragment fragment;

    public SubmitClickListener(MechanicalDivorceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ConnectivityHelper.init(fragment.getActivity().getApplicationContext());
        if (ConnectivityHelper.monitor.isConnected()) {
            // Values are copied only when connected, so an offline click leaves the previous field
            // values in place.
            fragment.serviceCode = fragment.wifeNameField.getText().toString();
            fragment.clientName = fragment.husbandNameField.getText().toString();
            fragment.husbandNationalId = fragment.husbandNationalIdField.getText().toString();
            fragment.wifeNationalId = fragment.wifeNationalIdField.getText().toString();
            fragment.governorate = fragment.governorateField.getText().toString();
            fragment.dateValue = fragment.dateField.getText().toString();
            fragment.clientNum = fragment.clientNumField.getText().toString();

            // Any single empty field, for example a blank governorate, blocks the request and
            // shows fill_all_f; whitespace counts as filled because isEmpty does not trim.
            if (!(fragment.clientName.isEmpty() || fragment.serviceCode.isEmpty() || fragment.husbandNationalId.isEmpty() || fragment.wifeNationalId.isEmpty() || fragment.dateValue.isEmpty() || fragment.clientNum.isEmpty() || fragment.governorate.isEmpty())) {
                fragment.doneButton.setClickable(false);
                // A new dialog is stored on the fragment before the call, so TransferBillCallback
                // dismisses this very instance.
                fragment.progressDialog = new LoadingDialog(fragment.getActivity());
                fragment.progressDialog.show(false);
                ApiClient.getInstance().createService()
                        .getInvoiceWithShipping("v2", "", fragment.userId, fragment.secretKey, fragment.defaultCountryCode, "", "")
                        .enqueue(new TransferBillCallback(fragment));

            }else {
                Toast.makeText(fragment.getActivity(),

                        fragment.getResources().getString(R.string.fill_all_f),
                        Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(fragment.getActivity(),
                    fragment.getResources().getString(R.string.notConnect_internet),
                    Toast.LENGTH_SHORT).show();
        }
    }

}
