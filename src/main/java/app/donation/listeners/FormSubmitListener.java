/*
 * Submits the ServicePaymentFragment form. It first checks connectivity, then checks that name,
 * national id and client number are filled. If both checks pass it disables submit, shows a
 * loading dialog and sends an invoice enquiry whose reply goes to ServiceResponseCallback. A
 * failed check shows its own toast instead.
 */
package app.donation.listeners;

import app.core.ui.fragments.admin.ServicePaymentFragment;
import android.view.View;
import android.widget.Toast;

import com.drarevel.lornevan.R;

import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;
import app.network.ApiClient;
import app.network.ApiService;

public class FormSubmitListener implements View.OnClickListener {
    public final ServicePaymentFragment owner;

    public FormSubmitListener(ServicePaymentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // init runs before instance is read, so the helper exists even on the first click; it gets
        // the application context, not the fragment's.
        ConnectivityHelper.init(owner.getContext().getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {

            owner.name = owner.nameInput.getText().toString();
            owner.nationalId = owner.nationalIdInput.getText().toString();
            owner.clientNum = owner.clientNumInput.getText().toString();

            // A field that holds only spaces counts as filled, because isEmpty rejects only
            // zero-length text.
            if (!owner.clientNum.isEmpty() && !owner.name.isEmpty() && !owner.nationalId.isEmpty()) {
                owner.submitButton.setClickable(false);
                owner.loadingDialog = new LoadingDialog(owner.getContext());
                owner.loadingDialog.show(false);
                // With nothing selected, getSelectedItemId returns AdapterView.INVALID_ROW_ID, and
                // that number becomes the stored text.
                owner.typeId = String.valueOf(owner.typeSpinner.getSelectedItemId());

                ApiService service = ApiClient.getInstance().createService();
                // pageCode is the service argument here, and the reply callback dismisses the
                // dialog created just above.
                service.getInvoiceWithShipping("v2", "", owner.userId, owner.secretKey, owner.pageCode, "", "")
                        .enqueue(new ServiceResponseCallback(owner));


            } else {

                Toast.makeText(owner.getContext(), owner.getResources().getString(R.string.fill_all_f), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(owner.getContext(), owner.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }

    }
}
