package app.donation.listeners;

import app.core.ui.fragments.admin.AdminServicesFragment;
import android.view.View;
import android.widget.Toast;

import app.network.ApiClient;
import com.drarevel.lornevan.R;

/**
 * Handles the admin services submit button: copies every input into the fragment's fields, checks
 * them, then sends a bill enquiry.
 */
public class DonationSubmitListener implements View.OnClickListener {
    public final AdminServicesFragment fragment;

    public DonationSubmitListener(AdminServicesFragment adminServicesFragment) {
        this.fragment = adminServicesFragment;
    }

    @Override
    public void onClick(View view) {
        AdminServicesFragment fragment2 = this.fragment;
        fragment2.name = fragment2.nameInput.getText().toString();
        AdminServicesFragment fragment3 = this.fragment;
        fragment3.id = fragment3.idInput.getText().toString();
        AdminServicesFragment fragment4 = this.fragment;
        fragment4.phone = fragment4.phoneInput.getText().toString();
        AdminServicesFragment fragment5 = this.fragment;
        fragment5.bank = fragment5.bankInput.getText().toString();
        AdminServicesFragment fragment6 = this.fragment;
        fragment6.address = fragment6.addressInput.getText().toString();
        AdminServicesFragment fragment7 = this.fragment;
        fragment7.amount = fragment7.amountInput.getText().toString();
        AdminServicesFragment fragment8 = this.fragment;
        fragment8.service = fragment8.serviceInput.getText().toString();
        AdminServicesFragment fragment9 = this.fragment;
        fragment9.notes = fragment9.notesInput.getText().toString();
        // All eight fields are required. An empty one shows a toast and returns before the button
        // is disabled, so the user can fix it and tap again.
        if (this.fragment.name.isEmpty() || this.fragment.service.isEmpty() || this.fragment.address.isEmpty() || this.fragment.id.isEmpty() || this.fragment.notes.isEmpty() || this.fragment.amount.isEmpty() || this.fragment.phone.isEmpty() || this.fragment.bank.isEmpty()) {
            Toast.makeText(this.fragment.getActivity(), this.fragment.getResources().getString(R.string.fill_all_f), Toast.LENGTH_LONG).show();
            return;
        }
        // Blocks a second enquiry while this one is pending. Nothing in this method enables it
        // again.
        this.fragment.submitButton.setClickable(false);
        this.fragment.progress.show(false);
        AdminServicesFragment fragment10 = this.fragment;
        // The fragment is handed to the callback so the result can update the same screen.
        ApiClient.getInstance().createService().getInvoiceWithShipping("v2", "", fragment10.userId, fragment10.secretKey, fragment10.serviceId, "", "").enqueue(new ServicesResponseCallback(fragment10));
    }
}
