package app.donation;

import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.Donations;
import com.drarevel.lornevan.R;

/**
 * Swaps detailsFragment back into frame_donations. The host's listener must be a Donations
 * activity, or the cast fails.
 */
public class DonationsHomeClickListener implements View.OnClickListener {

    public final DonationsHost fragment;

    public DonationsHomeClickListener(DonationsHost fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Donations donationsActivity = (Donations) fragment.listener;
        b.l.a.k manager = (b.l.a.k) donationsActivity.x();
        b.l.a.a_2 transaction = c.a.a.a.a_2.d(manager, manager);
        transaction.d(R.id.frame_donations, donationsActivity.detailsFragment);
        transaction.f();
    }
}
