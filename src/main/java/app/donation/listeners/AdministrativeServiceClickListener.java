package app.donation.listeners;

import android.view.View;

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
        // fragment.listener must be an AdministrativeServices. Any other type throws
        // ClassCastException here, and null fails on the next line.
        AdministrativeServices services = (AdministrativeServices) fragment.listener;
        b.l.a.k ft = (b.l.a.k) services.x();
        b.l.a.a_2 transaction = ActivityUtils.newAdapter(ft, ft);
        transaction.d(R.id.frame_adminstrative_service, services.servicesFragment);
        transaction.f();

    }
}
