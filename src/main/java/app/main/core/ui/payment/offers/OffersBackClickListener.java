/*
 * Back-button handler on the offers list screen that opens Home with no extras; the held Offers
 * activity serves only as the Context and the launcher.
 */
package app.main.core.ui.payment.offers;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.Activities.PaymentServices.Offers.Offers;

/**
 * Back from the offers list to Home.
 */
public class OffersBackClickListener implements View.OnClickListener {

    public final Offers offers;

    public OffersBackClickListener(Offers offers) {
        this.offers = offers;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(offers, Home.class);
        // CLEAR_TOP closes any activities above an existing Home in this task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        offers.startActivity(intent);
    }
}
