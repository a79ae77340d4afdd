/*
 * When the attached view is tapped, swaps the details fragment held by the Donations activity into
 * its donation frame. The fragment's listener must be that Donations activity, or the cast throws
 * ClassCastException.
 */
package app.donation;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.drarevel.lornevan.Activities.PaymentServices.Donations;
import com.drarevel.lornevan.R;
import app.util.ActivityUtils;

public class DonationsHomeClickListener implements View.OnClickListener {

    public final DonationsFragment fragment;

    public DonationsHomeClickListener(DonationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Donations donationsActivity = (Donations) fragment.listener;
        FragmentManager manager = donationsActivity.getSupportFragmentManager();
        FragmentTransaction transaction = ActivityUtils.newAdapter(manager, manager);
        // replace removes whatever fragment currently sits in frame_donations before it adds the
        // activity's details fragment.
        transaction.replace(R.id.frame_donations, donationsActivity.detailsFragment);
        transaction.commit();
    }
}
