/*
 * Click handler that has the hosting Donations activity, reached through the fragment's listener,
 * show its payment fragment with the id "351", this organization's label and false.
 */
package app.donation;

import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.Donations;
import com.drarevel.lornevan.R;

public class CareLiverDonationClickListener implements View.OnClickListener{
    public final DonationsFragment f;
    public CareLiverDonationClickListener(DonationsFragment f){this.f = f;}
    @Override
    public void onClick(View v) {
        ((Donations) f.listener).showPaymentFragment("351", f.getResources().
                getString(R.string.donationsCareLiverPatients),false);
    }
}
