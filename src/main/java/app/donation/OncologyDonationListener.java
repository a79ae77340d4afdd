/*
 * Click handler for one donation entry: it casts the host's listener to Donations and opens the
 * payment screen for service id "171", titled with the oncology_institute string and passing
 * false.
 */
package app.donation;

import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.Donations;
import com.drarevel.lornevan.R;

public class OncologyDonationListener implements View.OnClickListener {
    public final DonationsFragment host;

    public OncologyDonationListener(DonationsFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        ((Donations) host.listener).showPaymentFragment("171", host.getResources().getString(R.string.oncology_institute), Boolean.FALSE);
    }
}
