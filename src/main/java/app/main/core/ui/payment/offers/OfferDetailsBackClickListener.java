/*
 * Back-button handler on the offer details screen. It passes no extras, so nothing about the offer
 * being shown travels back to Offers.
 */
package app.main.core.ui.payment.offers;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.Offers.OfferDetails;
import com.drarevel.lornevan.Activities.PaymentServices.Offers.Offers;

/**
 * Back from one offer to the offers list.
 */
public class OfferDetailsBackClickListener implements View.OnClickListener {

    public final OfferDetails details;

    public OfferDetailsBackClickListener(OfferDetails details) {
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(details, Offers.class);
        // CLEAR_TOP closes the activities above an existing Offers in this task, this details
        // screen among them when Offers lies below it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        details.startActivity(intent);
    }
}
