/*
 * Validates and submits the national ID form: on click it checks connectivity, copies the three
 * text inputs into fragment fields and, when all are filled, sends the invoice enquiry that
 * ServiceBillCallback handles. Without a connection, or with any input empty, it only shows a
 * toast.
 */
package app.donation.listeners;

import android.view.View;
import android.widget.Toast;

import com.drarevel.lornevan.R;

import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;
import app.network.ApiClient;

public class SubmitIdClickListener implements View.OnClickListener {

    public final NationalIdFragment fragment;

    public SubmitIdClickListener(NationalIdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // init runs on every click with the application context, so instance is set before
        // isConnected is read.
        ConnectivityHelper.init(fragment.getActivity().getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            // receiptOffice holds the name, receiptClient the national ID and receiptCode the
            // client number, which is also sent as the sixth request argument.
            fragment.receiptOffice = fragment.nameInput.getText().toString();
            fragment.receiptClient = fragment.nationalIdInput.getText().toString();
            fragment.receiptCode = fragment.clientNumInput.getText().toString();

            // Any empty input stops here, before the done button is disabled, so the form stays
            // usable; isEmpty lets text of only spaces through.
            if (fragment.receiptClient.isEmpty() || fragment.receiptOffice.isEmpty() || fragment.receiptCode.isEmpty()) {
                Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.fill_all_f), Toast.LENGTH_LONG).show();
                return;
            }
            // The done button stays unclickable from here, so repeated taps cannot send a second
            // enquiry.
            fragment.doneButton.setClickable(false);
            fragment.submitDialog = new LoadingDialog(fragment.getActivity());
            fragment.submitDialog.show(Boolean.TRUE);
            // userName is overwritten with the card type spinner's selected item id as a decimal
            // string. It is sent as the second argument, while the account fields carry the user's
            // id and key.
            fragment.userName = String.valueOf(fragment.cardTypeSpinner.getSelectedItemId());
            ApiClient.getInstance().createService()
                    .getInvoiceWithShipping("v2", fragment.userName, fragment.userId, fragment.secretKey, fragment.pageCode,
                            fragment.receiptCode, "")
                    .enqueue(new ServiceBillCallback(fragment));
        } else {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
