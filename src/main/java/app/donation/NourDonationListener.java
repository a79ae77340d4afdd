/*
 * Click handler for one donation entry: it casts the host's listener to Donations and opens the
 * payment screen for service id "177", titled with the nour_foundation string and passing false.
 */
package app.donation;

import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.Donations;
import com.drarevel.lornevan.R;

public class NourDonationListener implements View.OnClickListener {
    public final DonationsFragment host;

    public NourDonationListener(DonationsFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        ((Donations) host.listener).showPaymentFragment("177", host.getResources().getString(R.string.nour_foundation), Boolean.FALSE);
    }
}
