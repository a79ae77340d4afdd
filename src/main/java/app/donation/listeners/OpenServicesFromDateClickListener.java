/*
 * On click, replaces the content of the administrative services container with the activity's
 * services fragment, leaving the mechanical divorce form. The fragment's listener field must hold
 * an AdministrativeServices activity, otherwise the cast throws ClassCastException.
 */
package app.donation.listeners;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.drarevel.lornevan.Activities.PaymentServices.AdministrativeServices.AdministrativeServices;
import com.drarevel.lornevan.R;

import app.util.ActivityUtils;

public class OpenServicesFromDateClickListener implements View.OnClickListener {

    public final MechanicalDivorceFragment fragment;

    public OpenServicesFromDateClickListener(MechanicalDivorceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AdministrativeServices listener = (AdministrativeServices) fragment.listener;
        FragmentManager fragmentManager = listener.getSupportFragmentManager();
        FragmentTransaction transaction = ActivityUtils.newAdapter(fragmentManager, fragmentManager);
        // commit() schedules the replace, so the swap happens after onClick returns.
        transaction.replace(R.id.frame_adminstrative_service, listener.servicesFragment);
        transaction.commit();
    }
}
