/*
 * Click handler for one donation entry: it casts the host's listener to Donations and opens the
 * payment screen for service id "169", titled with the hospital_25 string and passing false.
 */
package app.donation;

import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.Donations;
import com.drarevel.lornevan.R;

public class HospitalDonationListener2 implements View.OnClickListener {
    public final DonationsFragment host;

    public HospitalDonationListener2(DonationsFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        ((Donations) host.listener).showPaymentFragment("169", host.getResources().getString(R.string.hospital_25), Boolean.FALSE);
    }
}
