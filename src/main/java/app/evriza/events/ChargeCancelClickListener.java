package app.evriza.events;

import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeOrangeAhsnNas;

/**
 * The no button of the quote dialog; only closes it, so another enquiry can be sent.
 */
public class ChargeCancelClickListener implements View.OnClickListener {
    public final ChargeOrangeAhsnNas activity;

    public ChargeCancelClickListener(ChargeOrangeAhsnNas activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
