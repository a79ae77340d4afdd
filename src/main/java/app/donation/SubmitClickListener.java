/*
 * Enquiry button handler for FoodBankFragment. It copies the amount, name and phone from the
 * inputs into fragment fields and requires all three to be non-empty. It then locks the button,
 * shows a new loader and sends getInvoiceWithShipping, handled by ServiceDialogCallback.
 */
package app.donation;

import android.view.View;
import android.widget.Toast;

import com.drarevel.lornevan.R;

import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;
import app.network.ApiClient;

public class SubmitClickListener implements View.OnClickListener {
    public final FoodBankFragment f;
    public SubmitClickListener(FoodBankFragment f){this.f = f;}
    @Override
    public void onClick(View v) {
        ConnectivityHelper.init(f.getActivity().getApplicationContext());
        if (ConnectivityHelper.connection.isConnected()) {
            // The values are copied into fields because the later payDonating call reads name and
            // phone from the fragment.
            f.value = f.valueInput.getText().toString();
            f.name = f.nameInput.getText().toString();
            f.phone = f.phoneInput.getText().toString();
            // Only emptiness is checked, so a field holding just spaces passes.
            if (!f.value.isEmpty() && !f.name.isEmpty() && !f.phone.isEmpty()) {
                f.enquiryButton.setClickable(false);
                f.loadingDialog = new LoadingDialog(f.getActivity());
                f.loadingDialog.show(false);
                // The request uses "v2", the typed amount, the account credentials, resultKey and
                // two empty strings.
                ApiClient.getInstance().createService().getInvoiceWithShipping("v2", f.value, f.accountNumber, f.accountToken,
                        f.resultKey, "", "")
                        .enqueue(new ServiceDialogCallback(f));
            } else {
                Toast.makeText(f.getActivity(), f.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(f.getActivity(), f.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_LONG).show();
        }
    }
}
