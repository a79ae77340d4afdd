package app.donation;

import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.Donations;
import com.drarevel.lornevan.R;

import app.util.ActivityUtils;

/**
 * Returns to the donations list by putting donations.mainFragment back into frame_donations.
 */
public class OpenDonationsClickListener implements View.OnClickListener{
    public final DonationFragment f;
    public OpenDonationsClickListener(DonationFragment f){this.f = f;}
    @Override
    public void onClick(View v) {
        Donations donations = (Donations) f.callback;

        // Uses the fragment manager of the Donations activity, reached by casting f.callback.
        b.l.a.k fragmentManager = (b.l.a.k) donations.x();
        b.l.a.a_2 transaction = ActivityUtils.newAdapter(fragmentManager,fragmentManager);

        transaction.d(R.id.frame_donations, donations.mainFragment);
        transaction.f();
    }
}
