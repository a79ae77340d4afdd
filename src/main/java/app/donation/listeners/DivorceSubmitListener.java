/*
 * Checks the bill payment form and, when all five fields hold text, sends an invoice enquiry whose
 * reply goes to ServiceResponseCallback3. Otherwise it asks the user to fill every field. The
 * entered values are copied onto the BillPaymentFragment first, so later steps read them from
 * there.
 */
package app.donation.listeners;

import android.view.View;
import android.widget.Toast;

import com.drarevel.lornevan.R;

import app.network.ApiClient;
import app.network.ApiService;
import app.helpers.LoadingDialog;

public class DivorceSubmitListener implements View.OnClickListener {
    public final BillPaymentFragment owner;

    public DivorceSubmitListener(BillPaymentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.nationalId = owner.nationalIdInput.getText().toString();
        owner.name = owner.nameInput.getText().toString();
        owner.date = owner.dateInput.getText().toString();
        owner.clientNum = owner.clientNumInput.getText().toString();
        owner.motherName = owner.motherNameInput.getText().toString();

        // isEmpty only rejects zero-length text, so a field that holds only spaces passes.
        if (!owner.nationalId.isEmpty() && !owner.motherName.isEmpty() && !owner.date.isEmpty() && !owner.clientNum.isEmpty() && !owner.name.isEmpty()) {

            // Submit stays unclickable until ServiceResponseCallback3 turns it back on after a
            // failure or an error reply, which stops a second enquiry while one is pending.
            owner.submitButton.setClickable(false);
            owner.loadingDialog = new LoadingDialog(owner.getContext());
            owner.loadingDialog.show(true);

            ApiService service = ApiClient.getInstance().createService();
            service.getInvoiceWithShipping("v2", "", owner.userId, owner.secretKey, owner.serviceId, "", "")
                    .enqueue(new ServiceResponseCallback3(owner));


        } else {

            Toast.makeText(owner.getContext(), owner.getResources().getString(R.string.fill_all_f), Toast.LENGTH_LONG).show();

        }
    }
};
