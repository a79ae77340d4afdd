/*
 * Click handler for a donation entry: it casts the fragment's listener to the Donations activity
 * and asks it to show the payment screen, passing "344", the hospitalDonation57357 title string
 * and false.
 */
package app.donation;

import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.Donations;
import com.drarevel.lornevan.R;

public class HospitalDonationListener implements View.OnClickListener {
    public final DonationsFragment fragment;

    public HospitalDonationListener(DonationsFragment donationsFragment) {
        this.fragment = donationsFragment;
    }

    @Override
    public void onClick(View view) {
        ((Donations) this.fragment.listener).showPaymentFragment("344", this.fragment.getResources().getString(R.string.hospitalDonation57357), false);
    }
}
