/*
 * Sends the Orman card to the payment screen with privilege id "343", its localized title and a
 * false flag, through the fragment's Donations activity.
 */
package app.donation;

import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.Donations;
import com.drarevel.lornevan.R;

public class OrmanDonationsClickListener implements View.OnClickListener {
    public final DonationsFragment fragment;

    public OrmanDonationsClickListener(DonationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((Donations) fragment.listener).showPaymentFragment("343", fragment.getResources().getString(R.string.ormanDonations), false);
    }
}
