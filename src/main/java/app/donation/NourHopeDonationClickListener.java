/*
 * Click handler that casts the fragment's listener to Donations and shows its payment fragment
 * with the id "350", this society's label and false.
 */
package app.donation;

import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.Donations;
import com.drarevel.lornevan.R;

public class NourHopeDonationClickListener implements View.OnClickListener{
    public final DonationsFragment f;
    public NourHopeDonationClickListener(DonationsFragment f){this.f = f;}
    @Override
    public void onClick(View v) {
        ((Donations) f.listener).showPaymentFragment("350", f.getResources().
                getString(R.string.donationsNourHopeSociety),false);
    }
}
