/*
 * Sends the Oncology Institute 777 card to the payment screen with privilege id "182" and its
 * localized title. Unlike most of the cards shown, it passes false as the third argument.
 */
package app.donation;

import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.Donations;
import com.drarevel.lornevan.R;

public class OncologyInstitute777ClickListener implements View.OnClickListener {
    public final DonationsFragment fragment;

    public OncologyInstitute777ClickListener(DonationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((Donations) fragment.listener).showPaymentFragment("182", fragment.getResources().getString(R.string.oncology_institute_777), false);
    }
}
