package app.evriza.events;

import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeVodafoneMard;

/**
 * The no button of the Vodafone quote dialog; only closes it.
 */
public class VodafoneCancelClickListener implements View.OnClickListener {

    public final ChargeVodafoneMard charge;

    public VodafoneCancelClickListener(ChargeVodafoneMard charge) {
        this.charge = charge;
    }

    @Override
    public void onClick(View view) {
        charge.dialog.dismiss();
    }
}
