/*
 * Validates the phone and amount inputs on the EvriZaTotal screen and, if they pass, sends the
 * charge inquiry that ChargeSubmitCallback handles. Before sending, it disables the details
 * button, creates the loader and stores both inputs on the activity, because the callback and the
 * later payment read them from there.
 */
package app.evriza.actions;

import android.view.View;
import android.widget.Toast;

import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;
import app.network.ApiClient;

import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.EvriZaTotal;
import com.drarevel.lornevan.R;

public class ConfirmChargeClickListener implements View.OnClickListener {

    public final EvriZaTotal total;

    public ConfirmChargeClickListener(EvriZaTotal total) {
        this.total = total;
    }

    @Override
    public void onClick(View v) {
        // init runs on every click so that manager is set before isConnected is read.
        ConnectivityHelper.init(total.getApplicationContext());
        if (ConnectivityHelper.manager.isConnected()) {
            if (!total.totalInput.getText().toString().isEmpty() && !total.valueInput.getText().toString().isEmpty()) {
                // The phone must be exactly 11 characters; for example, 10 digits brings up the
                // num_11 toast and nothing is sent. Only the length is checked, not whether the
                // characters are digits.
                if (!(total.totalInput.getText().toString().length() == 11)) {
                    Toast.makeText(total, total.getResources().getString(R.string.num_11), Toast.LENGTH_LONG).show();
                } else {
                    // Disabled so a second inquiry cannot start while one is pending;
                    // ChargeSubmitCallback or the quote dialog's no button turns it back on.
                    total.detailsButton.setClickable(false);
                    total.loader = new LoadingDialog(total);
                    total.loader.setCancelable(Boolean.FALSE);
                    total.phoneNumber = total.totalInput.getText().toString();
                    total.chargeAmount = total.valueInput.getText().toString();
                    // Only the amount goes with the inquiry; the phone number is sent later with
                    // the payment.
                    ApiClient.getInstance().createService().getInvoiceWithShipping("v2", total.chargeAmount, total.agentId,
                            total.agentCode, total.serviceId, "", "").enqueue(new ChargeSubmitCallback(total));
                }
            } else {
                Toast.makeText(total, total.getResources().getString(R.string.fill_all_f), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(total, total.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
