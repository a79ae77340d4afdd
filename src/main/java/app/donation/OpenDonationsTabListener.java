package app.donation;

import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.Donations;
import com.drarevel.lornevan.R;

public class OpenDonationsTabListener implements View.OnClickListener {
    public final DonationsFragment fragment;

    public OpenDonationsTabListener(DonationsFragment donationsFragment) {
        this.fragment = donationsFragment;
    }

    @Override
    public void onClick(View view) {
        // Assumes the fragment's listener is the Donations activity. Any other listener throws
        // ClassCastException.
        Donations donations = (Donations) this.fragment.listener;
        b.l.a.k fragmentManager = (b.l.a.k) donations.x();
        b.l.a.a_2 transaction = c.a.a.a.a_2.d(fragmentManager, fragmentManager);
        // Uses optionsFragment, where the form back buttons use mainFragment.
        transaction.d(R.id.frame_donations, donations.optionsFragment);
        transaction.f();
    }
}
