/*
 * Click handler for a donation entry: it casts the fragment's listener to the Donations activity
 * and asks it to show the payment screen, passing "347", the donationsEyeAssociation title string
 * and false.
 */
package app.donation;

import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.Donations;
import com.drarevel.lornevan.R;

public class EyeAssociationDonationListener implements View.OnClickListener {
    public final DonationsFragment fragment;

    public EyeAssociationDonationListener(DonationsFragment donationsFragment) {
        this.fragment = donationsFragment;
    }

    @Override
    public void onClick(View view) {
        ((Donations) this.fragment.listener).showPaymentFragment("347", this.fragment.getResources().getString(R.string.donationsEyeAssociation), false);
    }
}
