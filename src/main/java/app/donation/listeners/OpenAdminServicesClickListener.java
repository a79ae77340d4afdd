/*
 * Click handler that shows the AdministrativeServices activity's historyFragment in its
 * frame_adminstrative_service container. The host is reached through the ServicesFragment's
 * activity field and cast unchecked, so this listener works only while that fragment sits in an
 * AdministrativeServices activity.
 */
package app.donation.listeners;

import app.core.ui.fragments.admin.ServicesFragment;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.drarevel.lornevan.Activities.PaymentServices.AdministrativeServices.AdministrativeServices;
import com.drarevel.lornevan.R;

import app.util.ActivityUtils;

/**
 * Opens Administrative Services
 */
public class OpenAdminServicesClickListener implements View.OnClickListener {
    /**
     * Holds the fragment whose activity field supplies the host activity.
     */
    public final ServicesFragment fragment;

    public OpenAdminServicesClickListener(ServicesFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Open Administrative Services
        AdministrativeServices activity = (AdministrativeServices) fragment.activity;

        // The host's support fragment manager is used because the container belongs to that
        // activity.
        FragmentManager fragmentManager = activity.getSupportFragmentManager();

        // The transaction comes from ActivityUtils.newAdapter, which is given the same manager for
        // both arguments.
        FragmentTransaction fragmentTransaction = ActivityUtils.newAdapter(fragmentManager, fragmentManager);

        // Replaces the content of frame_adminstrative_service with historyFragment and
        // commits the change.
        fragmentTransaction.replace(R.id.frame_adminstrative_service, activity.historyFragment);

        // The replace takes effect after commit is processed, not during this call.
        fragmentTransaction.commit();
    }
}
