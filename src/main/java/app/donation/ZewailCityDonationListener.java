/*
 * Click handler for one donation entry: it casts the host's listener to Donations and opens the
 * payment screen for service id "174", titled with the zewail_city string and passing false.
 */
package app.donation;

import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.Donations;
import com.drarevel.lornevan.R;

public class ZewailCityDonationListener implements View.OnClickListener {
    public final DonationsFragment host;

    public ZewailCityDonationListener(DonationsFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        ((Donations) host.listener).showPaymentFragment("174", host.getResources().getString(R.string.zewail_city), Boolean.FALSE);
    }
}
