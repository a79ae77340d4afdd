/*
 * Swaps the hosting activity's services fragment into the administrative-service frame when the
 * bound view is clicked. The click goes through the BillPaymentFragment given at construction,
 * whose listener must be an AdministrativeServices activity.
 */
package app.donation.listeners;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import app.util.ActivityUtils;
import com.drarevel.lornevan.Activities.PaymentServices.AdministrativeServices.AdministrativeServices;
import com.drarevel.lornevan.R;

public class AdministrativeServiceClickListener implements View.OnClickListener {
    public final BillPaymentFragment fragment;

    public AdministrativeServiceClickListener(BillPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(final View view)
    {
        // The cast throws ClassCastException if the fragment's listener is any other type.
        AdministrativeServices services = (AdministrativeServices) fragment.listener;
        FragmentManager ft = services.getSupportFragmentManager();
        FragmentTransaction transaction = ActivityUtils.newAdapter(ft, ft);
        transaction.replace(R.id.frame_adminstrative_service, services.servicesFragment);
        transaction.commit();

    }
}
