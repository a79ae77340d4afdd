/*
 * Replaces the fragment in frame_adminstrative_service with the host's servicesFragment, using the
 * host's support FragmentManager; the cast requires IdAlexFragment.listener to be an
 * AdministrativeServices instance, or onClick throws ClassCastException.
 */
package app.donation.listeners;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.drarevel.lornevan.Activities.PaymentServices.AdministrativeServices.AdministrativeServices;
import com.drarevel.lornevan.R;

import app.util.ActivityUtils;

/**
 * Back action for IdAlexFragment: shows the host's servicesFragment in frame_adminstrative_service.
 */
public class IdAlexBackClickListener implements View.OnClickListener {

    public final IdAlexFragment fragment;

    public IdAlexBackClickListener(IdAlexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The listener is the hosting AdministrativeServices activity.
        AdministrativeServices listener = (AdministrativeServices) fragment.listener;
        FragmentManager fragmentManager = listener.getSupportFragmentManager();
        FragmentTransaction transaction = ActivityUtils.newAdapter(fragmentManager, fragmentManager);
        // replace removes whatever fragment currently sits in the frame, including this one,
        // before servicesFragment is added.
        transaction.replace(R.id.frame_adminstrative_service, listener.servicesFragment);
        // commit only schedules the transaction, so the swap happens on a later pass of the main
        // thread.
        transaction.commit();
    }
}
