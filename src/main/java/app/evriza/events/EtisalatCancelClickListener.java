package app.evriza.events;

import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeEtisalatMard;

/**
 * The no button of the Etisalat quote dialog; only closes it.
 */
public class EtisalatCancelClickListener implements View.OnClickListener {

    public final ChargeEtisalatMard charge;

    public EtisalatCancelClickListener(ChargeEtisalatMard charge) {
        this.charge = charge;
    }

    @Override
    public void onClick(View view) {
        charge.dialog.dismiss();
    }
}
