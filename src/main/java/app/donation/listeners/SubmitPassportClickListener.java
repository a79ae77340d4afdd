/*
 * Validates and submits the commercial register form: on click it checks connectivity, copies the
 * seven text inputs into fragment fields and, when all are filled, sends the invoice enquiry that
 * PaymentResponseCallback2 handles. Without a connection, or with any input empty, it only shows a
 * toast and sends nothing.
 */
package app.donation.listeners;

import android.view.View;
import android.widget.Toast;

import com.drarevel.lornevan.R;

import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;
import app.network.ApiClient;

public class SubmitPassportClickListener implements View.OnClickListener {

    public final CommercialRegisterFragment fragment;

    public SubmitPassportClickListener(CommercialRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // init runs on every click with the application context, so instance is set before
        // isConnected is read.
        ConnectivityHelper.init(fragment.getActivity().getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            // receiptTitle holds the register number, receiptDate the office registry, receiptFee
            // the address, receiptTime the name, receiptOffice the national ID, receiptCode the
            // activity and receiptClient the governorate; none of them is part of the request
            // below.
            fragment.receiptTitle = fragment.commRegNoInput.getText().toString();
            fragment.receiptDate = fragment.officeRegistryInput.getText().toString();
            fragment.receiptFee = fragment.addressInput.getText().toString();
            fragment.receiptTime = fragment.nameInput.getText().toString();
            fragment.receiptOffice = fragment.nationalIdInput.getText().toString();
            fragment.receiptCode = fragment.activityInput.getText().toString();
            fragment.receiptClient = fragment.governorateInput.getText().toString();

            // One empty input stops here, before the back area is disabled, so the form stays
            // usable; text of only spaces passes.
            if (fragment.receiptTitle.isEmpty() || fragment.receiptDate.isEmpty() || fragment.receiptFee.isEmpty() ||
                    fragment.receiptTime.isEmpty() || fragment.receiptOffice.isEmpty() || fragment.receiptCode.isEmpty() ||
                    fragment.receiptClient.isEmpty()) {
                Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
                return;
            }
            // The back area stays unclickable until PaymentResponseCallback2 restores it after a
            // failed call or an unsuccessful reply; after a success reply it stays unclickable.
            fragment.backLayout.setClickable(false);
            fragment.progressDialog = new LoadingDialog(fragment.getActivity());
            fragment.progressDialog.show(Boolean.TRUE);
            // The request sends "v2", the session user's id and key and the service id; the other
            // arguments are empty strings.
            ApiClient.getInstance().createService()
                    .getInvoiceWithShipping("v2", "", fragment.userId, fragment.secretKey, fragment.pageCode, "", "")
                    .enqueue(new PaymentResponseCallback2(fragment));
        } else {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
