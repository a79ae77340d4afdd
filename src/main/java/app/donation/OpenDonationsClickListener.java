/*
 * Back-button handler that swaps the Donations activity's main fragment into the frame_donations
 * container, which returns from a single donation form to the list.
 */
package app.donation;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.drarevel.lornevan.Activities.PaymentServices.Donations;
import com.drarevel.lornevan.R;

import app.util.ActivityUtils;

public class OpenDonationsClickListener implements View.OnClickListener{
    public final DonationFragment f;
    public OpenDonationsClickListener(DonationFragment f){this.f = f;}
    @Override
    public void onClick(View v) {
        Donations donations = (Donations) f.callback;

        FragmentManager fragmentManager = donations.getSupportFragmentManager();
        // The fragment manager is passed for both arguments to get a new transaction. replace
        // removes whatever fragment currently fills the frame.
        FragmentTransaction transaction = ActivityUtils.newAdapter(fragmentManager,fragmentManager);

        transaction.replace(R.id.frame_donations, donations.mainFragment);
        transaction.commit();
    }
}
