package app.donation;

import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.Donations;
import com.drarevel.lornevan.R;

public class OpenDonationsScreenListener implements View.OnClickListener {
    public final FoodBankFragment fragment;

    public OpenDonationsScreenListener(FoodBankFragment foodBankFragment) {
        this.fragment = foodBankFragment;
    }

    @Override
    public void onClick(View view) {
        // Assumes the listener is the Donations activity. Any other listener throws
        // ClassCastException.
        Donations donations = (Donations) this.fragment.listener;
        b.l.a.k fragmentManager = (b.l.a.k) donations.x();
        b.l.a.a_2 transaction = c.a.a.a.a_2.d(fragmentManager, fragmentManager);
        // Goes back to mainFragment, the same target as OpenDonationsFormListener.
        transaction.d(R.id.frame_donations, donations.mainFragment);
        transaction.f();
    }
}
