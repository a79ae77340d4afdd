/*
 * Click handler that replaces the content of the AdministrativeServices activity's
 * frame_adminstrative_service container with that activity's summaryFragment. The
 * ServicesFragment's activity field must hold an AdministrativeServices instance, because it is
 * cast without a check and any other activity throws ClassCastException.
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
public class OpenAdminServicesAltClickListener implements View.OnClickListener {
    /**
     * Source of the host activity whose fragments and container are used.
     */
    public final ServicesFragment fragment;

    public OpenAdminServicesAltClickListener(ServicesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Open Administrative Services
        AdministrativeServices activity = (AdministrativeServices) fragment.activity;

        // The support fragment manager of the host activity owns the container being replaced.
        FragmentManager fragmentManager = activity.getSupportFragmentManager();

        // ActivityUtils.newAdapter receives the same manager twice and returns the transaction
        // used below.
        FragmentTransaction fragmentTransaction = ActivityUtils.newAdapter(fragmentManager, fragmentManager);

        // Same as OpenAdminServicesClickListener, but shows summaryFragment in
        // frame_adminstrative_service.
        fragmentTransaction.replace(R.id.frame_adminstrative_service, activity.summaryFragment);

        // commit schedules the replace rather than running it at once, so the new fragment appears
        // after this click handler returns.
        fragmentTransaction.commit();
    }
}
