/*
 * Checks the charge screen's phone and amount fields and, when the device is online, sends the
 * quote inquiry that QuoteResultCallback answers. The checks run in order: connection, then both
 * fields filled, then a phone of exactly 11 characters. Each failed check shows a toast and sends
 * nothing. The screen keeps the phone and amount so later steps can read them.
 */
package app.evriza.actions;

import android.view.View;
import android.widget.Toast;

import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;
import app.network.ApiClient;

import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.EvriZa;
import com.drarevel.lornevan.R;

public class SubmitChargeClick implements View.OnClickListener {

    public final EvriZa charge;

    public SubmitChargeClick(EvriZa charge) {
        this.charge = charge;
    }

    @Override
    public void onClick(View v) {
        // init runs before every check, so manager holds a helper built on this screen's context.
        ConnectivityHelper.init(charge.getApplicationContext());
        if (ConnectivityHelper.manager.isConnected()) {
            if (!charge.phoneInput.getText().toString().isEmpty() && !charge.valueInput.getText().toString().isEmpty()) {
                // Counts characters, not digits, so "0101234567 " with a trailing space also
                // passes.
                if (!(charge.phoneInput.getText().toString().length() == 11)) {
                    Toast.makeText(charge, charge.getResources().getString(R.string.num_11), Toast.LENGTH_LONG).show();
                } else {
                    // Stops a second inquiry while one is in flight. QuoteResultCallback makes it
                    // clickable again on failure or error, and CancelQuoteClick when no closes
                    // the quote.
                    charge.detailsButton.setClickable(false);
                    charge.loader = new LoadingDialog(charge);
                    // LoadingDialog.setCancelable also shows the spinner, and false stops back
                    // taps from closing it.
                    charge.loader.setCancelable(Boolean.FALSE);
                    charge.phoneNumber = charge.phoneInput.getText().toString();
                    charge.chargeAmount = charge.valueInput.getText().toString();
                    // Only the amount goes with the inquiry; the phone number is sent later with
                    // the payment.
                    ApiClient.getInstance().createService().getInvoiceWithShipping("v2", charge.chargeAmount, charge.agentId,
                            charge.agentCode, charge.serviceCode, "", "").enqueue(new QuoteResultCallback(charge));
                }
            } else {
                Toast.makeText(charge, charge.getResources().getString(R.string.fill_all_f), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(charge, charge.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
