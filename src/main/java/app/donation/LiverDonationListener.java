/*
 * Click handler for one donation entry: it casts the host's listener to Donations and opens the
 * payment screen for service id "176", titled with the liver_foundation string and passing false.
 */
package app.donation;

import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.Donations;
import com.drarevel.lornevan.R;

public class LiverDonationListener implements View.OnClickListener {
    public final DonationsFragment host;

    public LiverDonationListener(DonationsFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        ((Donations) host.listener).showPaymentFragment("176", host.getResources().getString(R.string.liver_foundation), Boolean.FALSE);
    }
}
