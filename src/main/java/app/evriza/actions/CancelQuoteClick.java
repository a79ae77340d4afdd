package app.evriza.actions;

import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.EvriZa;

/**
 * Closes the quote dialog and lets the details button send another inquiry.
 */
public class CancelQuoteClick implements View.OnClickListener {

    public final EvriZa charge;

    public CancelQuoteClick(EvriZa charge) {
        this.charge = charge;
    }

    @Override
    public void onClick(View v) {
        charge.progressDialog.dismiss();
        charge.detailsButton.setClickable(true);
    }
}
