package app.evriza.events;

import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.ChargeFaka.RenewFlex;

/**
 * The no button of the quote dialog; only closes it, so another enquiry can be sent.
 */
public class RenewCancelClickListener implements View.OnClickListener {
    public final RenewFlex activity;

    public RenewCancelClickListener(RenewFlex activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
