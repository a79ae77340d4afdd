/*
 * Swaps the administrative services container of the AdministrativeServices activity back to its
 * servicesFragment when clicked, reaching the activity through the AdminServicesFragment that owns
 * this listener.
 */
package app.donation.listeners;

import app.core.ui.fragments.admin.AdminServicesFragment;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.drarevel.lornevan.Activities.PaymentServices.AdministrativeServices.AdministrativeServices;
import com.drarevel.lornevan.R;

import app.util.ActivityUtils;

public class AdministrativeServiceOpenListener3 implements View.OnClickListener {
    public final AdminServicesFragment owner;

    public AdministrativeServiceOpenListener3(AdminServicesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // adminActivity must hold an AdministrativeServices activity; any other type fails this
        // cast with ClassCastException.
        AdministrativeServices activity = (AdministrativeServices) owner.adminActivity;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction =  ActivityUtils.newAdapter(fragmentManager, fragmentManager);
        transaction.replace(R.id.frame_adminstrative_service, activity.servicesFragment);
        // The change is queued by commit rather than applied before onClick returns.
        transaction.commit();

    }
}
