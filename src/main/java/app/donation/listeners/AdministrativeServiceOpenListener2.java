/*
 * On click, puts the AdministrativeServices activity's servicesFragment into its administrative
 * services container, finding the activity through the given ServiceFragment.
 */
package app.donation.listeners;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.drarevel.lornevan.Activities.PaymentServices.AdministrativeServices.AdministrativeServices;
import com.drarevel.lornevan.R;

import app.util.ActivityUtils;

public class AdministrativeServiceOpenListener2 implements View.OnClickListener {
    public final ServiceFragment owner;

    public AdministrativeServiceOpenListener2(ServiceFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The cast throws ClassCastException unless the owner's adminActivity really is an
        // AdministrativeServices.
        AdministrativeServices activity = (AdministrativeServices) owner.adminActivity;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction =  ActivityUtils.newAdapter(fragmentManager, fragmentManager);
        // replace drops whatever fragment the container holds before adding servicesFragment.
        transaction.replace(R.id.frame_adminstrative_service, activity.servicesFragment);
        transaction.commit();

    }
}
