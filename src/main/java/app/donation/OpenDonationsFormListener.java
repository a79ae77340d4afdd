/*
 * Back handler for the BeitZakahFragment that puts the Donations activity's mainFragment back into
 * the frame_donations container.
 */
package app.donation;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.drarevel.lornevan.Activities.PaymentServices.Donations;
import com.drarevel.lornevan.R;
import app.util.ActivityUtils;

public class OpenDonationsFormListener implements View.OnClickListener {
    public final BeitZakahFragment fragment;

    public OpenDonationsFormListener(BeitZakahFragment beitZakahFragment) {
        this.fragment = beitZakahFragment;
    }

    @Override
    public void onClick(View view) {
        Donations donations = (Donations) this.fragment.listener;
        FragmentManager fragmentManager = donations.getSupportFragmentManager();
        // The transaction comes from ActivityUtils.newAdapter. replace removes whatever fragment
        // is in the container, and commit only schedules the change. commit throws
        // IllegalStateException if called after the activity has saved its state.
        FragmentTransaction transaction = ActivityUtils.newAdapter(fragmentManager, fragmentManager);
        transaction.replace(R.id.frame_donations, donations.mainFragment);
        transaction.commit();
    }
}
