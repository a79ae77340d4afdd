/*
 * Click handler for one donation entry: it casts the host's listener to the Donations activity and
 * asks it to show the payment screen for service id "173", titled with the abo_rayash string and
 * passing false.
 */
package app.donation;

import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.Donations;
import com.drarevel.lornevan.R;

public class AboRayashDonationListener implements View.OnClickListener {
    public final DonationsFragment host;

    public AboRayashDonationListener(DonationsFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        ((Donations) host.listener).showPaymentFragment("173", host.getResources().getString(R.string.abo_rayash), Boolean.FALSE);
    }
}
