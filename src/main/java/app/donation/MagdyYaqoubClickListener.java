/*
 * Sends the Magdy Yaqoub foundation card to the payment screen with privilege id "178", its
 * localized title and a true flag, through the Donations activity held by the fragment.
 */
package app.donation;

import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.Donations;
import com.drarevel.lornevan.R;

public class MagdyYaqoubClickListener implements View.OnClickListener {
    public final DonationsFragment fragment;

    public MagdyYaqoubClickListener(DonationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((Donations) fragment.listener).showPaymentFragment("178", fragment.getResources().getString(R.string.magdyYaqoub_foundation), true);
    }
}
