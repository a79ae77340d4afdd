/*
 * Click handler for one donation entry: it casts the host's listener to Donations and opens the
 * payment screen for service id "175", titled with the hospital_ainShams string and passing false.
 */
package app.donation;

import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.Donations;
import com.drarevel.lornevan.R;

public class AinShamsDonationListener implements View.OnClickListener {
    public final DonationsFragment host;

    public AinShamsDonationListener(DonationsFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        ((Donations) host.listener).showPaymentFragment("175", host.getResources().getString(R.string.hospital_ainShams), Boolean.FALSE);
    }
}
