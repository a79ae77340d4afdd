package app.evriza.events;

import android.view.View;
import android.widget.Toast;

import app.helper.ConnectivityHelper;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeVodafoneMard;
import com.drarevel.lornevan.R;

/**
 * The confirm button of the Vodafone quote dialog; sends the payment with the amounts the enquiry
 * reply stored.
 */
public class VodafoneConfirmClickListener implements View.OnClickListener {

    public final ChargeVodafoneMard charge;

    public VodafoneConfirmClickListener(ChargeVodafoneMard charge) {
        this.charge = charge;
    }

    @Override
    public void onClick(View view) {
        ConnectivityHelper.init(charge.getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            // Disabled so one dialog sends one payment; the payment reply enables it again when
            // the payment did not go through.
            charge.actionButton.setClickable(false);
            charge.alertHelper.show(false);
            charge.dialog.dismiss();
            charge.apiService.payMardFawry(charge.agentCode, charge.ownerName, charge.serviceCode, charge.phoneNumber, "",
                    charge.chargeValue, charge.totalCost, charge.operationHint, "", "", "", charge.reference)
                    .enqueue(new VodafonePaymentCallback(charge));
        } else {
            Toast.makeText(charge, charge.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
