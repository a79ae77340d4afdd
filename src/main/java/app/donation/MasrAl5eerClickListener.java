/*
 * Sends the Masr Al5eer card to the payment screen with privilege id "181", its localized title
 * and a true flag. The fragment's listener must be the Donations activity.
 */
package app.donation;

import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.Donations;
import com.drarevel.lornevan.R;

public class MasrAl5eerClickListener implements View.OnClickListener {
    public final DonationsFragment fragment;

    public MasrAl5eerClickListener(DonationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((Donations) fragment.listener).showPaymentFragment("181", fragment.getResources().getString(R.string.masr_al5eer), true);
    }
}
