/*
 * Back-style click handler: it takes the Donations activity from the host's listener and replaces
 * the content of frame_donations with that activity's confirmFragment. The transaction comes from
 * ActivityUtils.newAdapter.
 */
package app.donation;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.drarevel.lornevan.Activities.PaymentServices.Donations;
import com.drarevel.lornevan.R;

import app.util.ActivityUtils;

public class DonationsOpenListener implements View.OnClickListener {
    public final DonationsFragment host;

    public DonationsOpenListener(DonationsFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Donations donations = (Donations) host.listener;
        FragmentManager activity = donations.getSupportFragmentManager();
        FragmentTransaction transaction = ActivityUtils.newAdapter(activity, activity);
        transaction.replace(R.id.frame_donations, donations.confirmFragment);
        // commit() schedules the replacement rather than running it at once, so the new fragment
        // appears once the fragment manager runs pending transactions.
        transaction.commit();
    }
}
