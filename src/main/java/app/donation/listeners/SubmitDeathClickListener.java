/*
 * Validates and submits the first birth form: on click it checks connectivity, copies the six text
 * inputs into fragment fields and, when all are filled, sends the invoice enquiry that
 * BillDialogCallback handles. Without a connection, or with any input empty, it only shows a toast
 * and sends nothing.
 */
package app.donation.listeners;

import android.view.View;
import android.widget.Toast;

import com.drarevel.lornevan.R;

import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;
import app.network.ApiClient;

public class SubmitDeathClickListener implements View.OnClickListener {

    public final FirstBirthFragment fragment;

    public SubmitDeathClickListener(FirstBirthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // init runs on every click with the application context, so instance is set before
        // isConnected is read.
        ConnectivityHelper.init(fragment.getActivity().getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            fragment.customerName = fragment.nameInput.getText().toString();
            fragment.dateOfBirth = fragment.dateInput.getText().toString();
            fragment.motherName = fragment.motherNameInput.getText().toString();
            fragment.governorate = fragment.governorateInput.getText().toString();
            fragment.clientNumber = fragment.clientNumInput.getText().toString();
            fragment.nationalId = fragment.nationalDInput.getText().toString();

            // One empty field is enough to stop here, before the pay button is disabled or a
            // request sent, so the form stays usable; text of only spaces counts as filled, since
            // isEmpty is used.
            if (fragment.customerName.isEmpty() || fragment.nationalId.isEmpty() || fragment.governorate.isEmpty() ||
                    fragment.dateOfBirth.isEmpty() || fragment.motherName.isEmpty() || fragment.clientNumber.isEmpty()) {
                Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.fill_all_f), Toast.LENGTH_LONG).show();
                return;
            }
            // The pay button stays disabled while BillDialogCallback handles the enquiry.
            fragment.payButton.setClickable(false);
            // Each valid click puts a new LoadingDialog into the field, replacing the previous
            // one.
            fragment.progressDialog = new LoadingDialog(fragment.getActivity());
            fragment.progressDialog.show(Boolean.FALSE);
            // The request sends "v2", the session user's id and key and the service id; the other
            // arguments are empty strings.
            ApiClient.getInstance().createService()
                    .getInvoiceWithShipping("v2", "", fragment.userId, fragment.secretKey, fragment.pageCode, "", "")
                    .enqueue(new BillDialogCallback(fragment));
        } else {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
