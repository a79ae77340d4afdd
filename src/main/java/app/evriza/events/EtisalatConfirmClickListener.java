package app.evriza.events;

import android.view.View;
import android.widget.Toast;

import app.helper.ConnectivityHelper;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeEtisalatMard;
import com.drarevel.lornevan.R;

/**
 * The confirm button of the Etisalat quote dialog; sends the payment with the amounts the enquiry
 * reply stored.
 */
public class EtisalatConfirmClickListener implements View.OnClickListener {

    public final ChargeEtisalatMard charge;

    public EtisalatConfirmClickListener(ChargeEtisalatMard charge) {
        this.charge = charge;
    }

    @Override
    public void onClick(View view) {
        ConnectivityHelper.init(charge.getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            // Disabled so one dialog sends one payment; the payment reply enables it again when
            // the payment did not go through.
            charge.chargeButton.setClickable(false);
            charge.spinnerDialog.show(false);
            charge.dialog.dismiss();
            charge.apiService.payMardFawry(charge.userCode, charge.secretKey, charge.mardServiceId, charge.phoneNumber, "",
                    charge.chargeValue, charge.totalCost, charge.pendingAmount, "", "", "", charge.lastValue)
                    .enqueue(new EtisalatPaymentCallback(charge));
        } else {
            Toast.makeText(charge, charge.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
