package app.donation.listeners;

import android.view.View;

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
        b.l.a.k fragmentManager = (b.l.a.k) listener.x();
        b.l.a.a_2 transaction = ActivityUtils.newAdapter(fragmentManager, fragmentManager);
        transaction.d(R.id.frame_adminstrative_service, listener.servicesFragment);
        transaction.f();
    }
}
