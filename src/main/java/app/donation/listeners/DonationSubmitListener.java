/*
 * Submit handler for the AdminServicesFragment form. It copies eight inputs into the fragment's
 * fields and requires all of them to be non-empty. It then disables the button, shows progress and
 * sends an enquiry that ServicesResponseCallback handles.
 */
package app.donation.listeners;

import app.core.ui.fragments.admin.AdminServicesFragment;
import android.view.View;
import android.widget.Toast;

import app.network.ApiClient;
import com.drarevel.lornevan.R;

public class DonationSubmitListener implements View.OnClickListener {
    public final AdminServicesFragment fragment;

    public DonationSubmitListener(AdminServicesFragment adminServicesFragment) {
        this.fragment = adminServicesFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.name = this.fragment.nameInput.getText().toString();
        this.fragment.id = this.fragment.idInput.getText().toString();
        this.fragment.phone = this.fragment.phoneInput.getText().toString();
        this.fragment.bank = this.fragment.bankInput.getText().toString();
        this.fragment.address = this.fragment.addressInput.getText().toString();
        this.fragment.amount = this.fragment.amountInput.getText().toString();
        this.fragment.service = this.fragment.serviceInput.getText().toString();
        this.fragment.notes = this.fragment.notesInput.getText().toString();
        // One empty field is enough to stop here with a long toast; the submit button stays
        // clickable.
        if (this.fragment.name.isEmpty() || this.fragment.service.isEmpty() || this.fragment.address.isEmpty() || this.fragment.id.isEmpty() || this.fragment.notes.isEmpty() || this.fragment.amount.isEmpty() || this.fragment.phone.isEmpty() || this.fragment.bank.isEmpty()) {
            Toast.makeText(this.fragment.getActivity(), this.fragment.getResources().getString(R.string.fill_all_f), Toast.LENGTH_LONG).show();
            return;
        }
        this.fragment.submitButton.setClickable(false);
        this.fragment.progress.show(false);
        // The request carries an empty service code plus the user id, secret key and serviceId.
        // The eight form values stay on the fragment's fields and are not part of this call.
        ApiClient.getInstance().createService().getInvoiceWithShipping("v2", "", this.fragment.userId, this.fragment.secretKey, this.fragment.serviceId, "", "").enqueue(new ServicesResponseCallback(this.fragment));
    }
}
