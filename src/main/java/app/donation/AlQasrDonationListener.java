/*
 * Click handler for a donation entry: it casts the fragment's listener to the Donations activity
 * and asks it to show the payment screen, passing "346", the donationsAlQasr title string and
 * false.
 */
package app.donation;

import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.Donations;
import com.drarevel.lornevan.R;

public class AlQasrDonationListener implements View.OnClickListener {
    public final DonationsFragment fragment;

    public AlQasrDonationListener(DonationsFragment donationsFragment) {
        this.fragment = donationsFragment;
    }

    @Override
    public void onClick(View view) {
        ((Donations) this.fragment.listener).showPaymentFragment("346", this.fragment.getResources().getString(R.string.donationsAlQasr), false);
    }
}
