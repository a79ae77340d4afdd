/*
 * Click handler that has the hosting Donations activity, cast from the fragment's listener field,
 * show its payment fragment with the id "352", this organization's label and false.
 */
package app.donation;

import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.Donations;
import com.drarevel.lornevan.R;

public class BasmatDonationClickListener implements View.OnClickListener{
    public final DonationsFragment f;
    public BasmatDonationClickListener(DonationsFragment f){this.f = f;}
    @Override
    public void onClick(View v) {
        ((Donations) f.listener).showPaymentFragment("352", f.getResources().
                getString(R.string.donationsBasmatAlHayatFoundation),false);
    }
}
