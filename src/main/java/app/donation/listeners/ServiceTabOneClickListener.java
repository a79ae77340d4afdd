/*
 * When tapped, shows the receiptFragment held by AdministrativeServices in
 * frame_adminstrative_service. It reaches the activity through the ServicesFragment's
 * parentActivity field and commits a replace transaction built by ActivityUtils.newAdapter.
 */
package app.donation.listeners;

import app.core.ui.fragments.admin.ServicesFragment;
import android.view.View;

import app.util.ActivityUtils;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import com.drarevel.lornevan.Activities.PaymentServices.AdministrativeServices.AdministrativeServices;
import com.drarevel.lornevan.R;

public class ServiceTabOneClickListener implements View.OnClickListener {

    public final ServicesFragment fragment;

    public ServiceTabOneClickListener(ServicesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // parentActivity must be an AdministrativeServices instance, otherwise this cast throws
        // ClassCastException.
        AdministrativeServices adminServices = (AdministrativeServices) fragment.parentActivity;
        FragmentManager fragmentManager = adminServices.getSupportFragmentManager();
        FragmentTransaction adapter = ActivityUtils.newAdapter(fragmentManager, fragmentManager);
        // Replace swaps out whichever fragment currently occupies the frame for receiptFragment.
        adapter.replace(R.id.frame_adminstrative_service, adminServices.receiptFragment);
        adapter.commit();
    }

}
