/*
 * When tapped, opens the payment screen for service id "349" with the
 * donationsUpperEgyptAssociation title, through the Donations activity that must be the fragment's
 * listener.
 */
package app.donation;

import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.Donations;
import com.drarevel.lornevan.R;

public class UpperEgyptDonationClickListener implements View.OnClickListener {

    public final DonationsFragment fragment;

    public UpperEgyptDonationClickListener(DonationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((Donations) fragment.listener).showPaymentFragment("349", fragment.getResources().getString(R.string.donationsUpperEgyptAssociation), false);
    }
}
