/*
 * Puts the donations host back on its main fragment. It takes the Donations activity from the form
 * fragment's resultListener and gets a FragmentTransaction from ActivityUtils.newAdapter. It then
 * replaces whatever fills frame_donations with the activity's mainFragment.
 */
package app.donation;

import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.Donations;
import com.drarevel.lornevan.R;

import app.util.ActivityUtils;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

public class OpenDonationsFragmentClickListener implements View.OnClickListener {
    public final EgyptDonationFragment formFragment;

    public OpenDonationsFragmentClickListener(EgyptDonationFragment formFragment) {
        this.formFragment = formFragment;
    }

    @Override
    public void onClick(View v) {
        Donations currentActivity = (Donations) formFragment.resultListener;
        FragmentManager fragmentManager = currentActivity.getSupportFragmentManager();
        FragmentTransaction fragTransaction = ActivityUtils.newAdapter(fragmentManager, fragmentManager);
        fragTransaction.replace(R.id.frame_donations, currentActivity.mainFragment);
        // commit() is asynchronous, and it throws IllegalStateException if it is called after the
        // activity has saved its state.
        fragTransaction.commit();
    }
}
