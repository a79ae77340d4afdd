/*
 * Click handler for one donation entry: it casts the host's listener to Donations and opens the
 * payment screen for service id "170", titled with the hospital_500 string and passing false.
 */
package app.donation;

import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.Donations;
import com.drarevel.lornevan.R;

public class HospitalDonation500Listener implements View.OnClickListener {
    public final DonationsFragment host;

    public HospitalDonation500Listener(DonationsFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        ((Donations) host.listener).showPaymentFragment("170", host.getResources().getString(R.string.hospital_500), Boolean.FALSE);
    }
}
