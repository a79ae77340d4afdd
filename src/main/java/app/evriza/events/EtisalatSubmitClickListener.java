/*
 * Click handler for the enquiry button. It checks connectivity, then checks that the phone field
 * is filled and 11 characters long. On success it locks the button, shows a new loading dialog,
 * stores the phone number and the selected card key on the screen, and sends the invoice request,
 * whose reply goes to EtisalatChargeRequestCallback.
 */
package app.evriza.events;

import android.view.View;
import android.widget.Toast;

import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeEtisalatMard;
import com.drarevel.lornevan.R;

import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;
import app.util.ActivityUtils;

public class EtisalatSubmitClickListener implements View.OnClickListener {

    public final ChargeEtisalatMard charge;

    public EtisalatSubmitClickListener(ChargeEtisalatMard charge) {
        this.charge = charge;
    }

    @Override
    public void onClick(View view) {
        ConnectivityHelper.init(charge.getApplicationContext());

        if (ConnectivityHelper.instance.isConnected()) {
            // internet is connected
            if (ActivityUtils.isEmpty(charge.phoneEdit)) {
                Toast.makeText(charge, charge.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
            } else if (charge.phoneEdit.getText().toString().length() != 11) {
                Toast.makeText(charge, charge.getResources().getString(R.string.num_11), Toast.LENGTH_LONG).show();
            } else {
                // This handler never makes the button clickable again.
                charge.enquiryButton.setClickable(false);
                charge.spinnerDialog = new LoadingDialog(charge);
                charge.spinnerDialog.show(false);
                charge.phoneNumber = charge.phoneEdit.getText().toString();
                // The selected item id is turned into an int through its decimal string and used
                // as an index into items, so id 2 gives items.get(2).getKey(). pendingValue and
                // lastValue get the same key. items must already be filled by the plans response.
                charge.pendingValue = charge.items.get(Integer.parseInt(charge.cardTypeSpinner.getSelectedItemId() + "")).getKey();
                charge.lastValue = charge.items.get(Integer.parseInt(charge.cardTypeSpinner.getSelectedItemId() + "")).getKey();
                charge.apiService.getInvoiceWithShipping("v2", charge.pendingValue, charge.userCode,
                        charge.secretKey, charge.mardServiceId, "", "").enqueue(new EtisalatChargeRequestCallback(charge));
            }
        } else {
            // no internet access
            Toast.makeText(charge, charge.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }

}
