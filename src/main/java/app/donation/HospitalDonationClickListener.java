/*
 * Click handler that casts the fragment's listener to Donations and shows its payment fragment
 * with the id "348", the hospital label and false.
 */
package app.donation;

import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.Donations;
import com.drarevel.lornevan.R;

public class HospitalDonationClickListener implements View.OnClickListener{
    public final DonationsFragment f;
    public HospitalDonationClickListener(DonationsFragment f){this.f = f;}
    @Override
    public void onClick(View v) {
        ((Donations) f.listener).showPaymentFragment("348", f.getResources().
                getString(R.string.donationsHospital333),false);
    }
}
