package app.evriza.actions;

import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.EvriZa;

/**
 * Only closes the quote dialog; nothing else is reset.
 */
public class CancelQuoteClick implements View.OnClickListener {

    public final EvriZa charge;

    public CancelQuoteClick(EvriZa charge) {
        this.charge = charge;
    }

    @Override
    public void onClick(View v) {
        charge.progressDialog.dismiss();
    }
}
