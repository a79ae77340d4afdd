/*
 * Click handler for one donation entry: it casts the host's listener to Donations and opens the
 * payment screen for service id "172", titled with the ammar_land string and passing false.
 */
package app.donation;

import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.Donations;
import com.drarevel.lornevan.R;

public class AmmarLandDonationListener implements View.OnClickListener {
    public final DonationsFragment host;

    public AmmarLandDonationListener(DonationsFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        ((Donations) host.listener).showPaymentFragment("172", host.getResources().getString(R.string.ammar_land), Boolean.FALSE);
    }
}
