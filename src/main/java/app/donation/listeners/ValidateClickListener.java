/*
 * Validates a ServiceFragment's form on click and, if it is complete, requests an invoice with
 * shipping from the API; otherwise it shows a fill-all-fields toast.
 */
package app.donation.listeners;

import android.view.View;
import android.widget.Toast;

import app.helpers.LoadingDialog;
import app.network.ApiClient;
import com.drarevel.lornevan.R;

public class ValidateClickListener implements View.OnClickListener {
    public final ServiceFragment fragment;

    public ValidateClickListener(ServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(final View view)
    {
        // The values are copied into the fragment before validation, so they stay there even when
        // the check fails.
        this.fragment.date = this.fragment.dateInput.getText().toString();
        this.fragment.name = this.fragment.nameInput.getText().toString();
        this.fragment.phone = this.fragment.phoneInput.getText().toString();
        this.fragment.idNumber = this.fragment.idInput.getText().toString();
        this.fragment.address = this.fragment.addressInput.getText().toString();

        // The date counts as picked only when its hint no longer equals the clickHere string; the
        // date text itself is not checked for emptiness.
        if (!this.fragment.name.isEmpty() && !this.fragment.phone.isEmpty() && !this.fragment.idNumber.isEmpty() && !this.fragment.address.isEmpty() && !this.fragment.dateInput.getHint().toString().equals(this.fragment.getResources().getString(R.string.clickHere)))
        {
            // Disabling the button stops repeat taps from sending a second request while this one
            // is in flight.
            this.fragment.submitButton.setClickable(false);
            this.fragment.loadingDialog = new LoadingDialog(this.fragment.getActivity());
            this.fragment.loadingDialog.show(false);
            // The request runs asynchronously, and ServiceResponseCallback2 handles its outcome
            // with the fragment.
            ApiClient.getInstance().createService().getInvoiceWithShipping("v2", "", this.fragment.userId, this.fragment.secretKey, this.fragment.serviceId, "", "").enqueue(new ServiceResponseCallback2(this.fragment));
        }
        else
            Toast.makeText(this.fragment.getActivity(), this.fragment.getResources().getString(R.string.fill_all_f), Toast.LENGTH_LONG).show();
    }
}
