/*
 * Click handler for the charge button. It checks connectivity, then checks that phoneInput is
 * filled and 11 characters long. On success it locks the button, shows the screen's existing
 * alertHelper, stores the phone number and the selected card key, and sends the invoice request,
 * whose reply goes to VodafoneChargeRequestCallback. All messages go through
 * ActivityUtils.showToast.
 */
package app.evriza.events;

import android.view.View;
import android.widget.Toast;

import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeVodafoneMard;
import com.drarevel.lornevan.R;

import app.helper.ConnectivityHelper;
import app.util.ActivityUtils;

public class VodafoneSubmitClickListener implements View.OnClickListener {

    public final ChargeVodafoneMard charge;

    public VodafoneSubmitClickListener(ChargeVodafoneMard charge) {
        this.charge = charge;
    }

    @Override
    public void onClick(View view) {
        ConnectivityHelper.init(charge.getApplicationContext());

        if (ConnectivityHelper.instance.isConnected()) {
            if (ActivityUtils.isEmpty(charge.phoneInput)) {
                ActivityUtils.showToast(charge, R.string.fill_all_f, charge, Toast.LENGTH_SHORT);
            } else if (charge.phoneInput.getText().toString().length() != 11) {
                ActivityUtils.showToast(charge, R.string.num_11, charge, Toast.LENGTH_LONG);
            } else {
                // This handler never makes the button clickable again.
                charge.chargeButton.setClickable(false);
                // No new dialog is created here, so alertHelper must already be set.
                // VodafonePlanSelectedListener sets it on each plan selection.
                charge.alertHelper.show(false);
                charge.phoneNumber = charge.phoneInput.getText().toString();
                // cardType and reference get the same key, read from transactionList at the index
                // given by cardTypeSpinner's selected id, so id 3 gives
                // transactionList.get(3).getKey(). transactionList must be filled before submit.
                charge.cardType = charge.transactionList.get(Integer.parseInt(charge.cardTypeSpinner.getSelectedItemId() + "")).getKey();
                charge.reference = charge.transactionList.get(Integer.parseInt(charge.cardTypeSpinner.getSelectedItemId() + "")).getKey();
                charge.apiService.getInvoiceWithShipping("v2", charge.cardType, charge.agentCode, charge.ownerName, charge.serviceCode, "", "")
                        .enqueue(new VodafoneChargeRequestCallback(charge));
            }
        } else {
            // no internet access
            ActivityUtils.showToast(charge, R.string.notConnect_internet, charge, Toast.LENGTH_SHORT);
        }
    }

}
