package app.donation.listeners;

import android.content.Intent;
import android.view.View;

import app.core.ui.fragments.admin.ServicesFragment;

import com.drarevel.lornevan.Activities.PaymentServices.AdministrativeServices.PaymentGovernmentServices.GovernmentServicesCategory;

/**
 * Government services card of the administrative services entry screen: opens the list of
 * government services.
 */
public class OpenGovernmentServicesClickListener implements View.OnClickListener {
    public final ServicesFragment fragment;

    public OpenGovernmentServicesClickListener(ServicesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.activity, GovernmentServicesCategory.class));
    }
}
