/*
 * Runs an administrative-services area in the frame_adminstrative_service container. Each fragment
 * is created once in onCreate and receives this activity as its listener, and the services
 * fragment is shown first. showServicesFragment returns the container to that same instance.
 */
package com.drarevel.lornevan.Activities.PaymentServices.AdministrativeServices;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.core.ui.fragments.admin.AdminServicesFragment;
import app.donation.listeners.BillPaymentFragment;
import app.donation.listeners.CommercialRegisterFragment;
import app.donation.listeners.FirstBirthFragment;
import app.donation.listeners.IdAlexFragment;
import app.donation.listeners.MechanicalDeathFragment;
import app.donation.listeners.MechanicalDivorceFragment;
import app.donation.listeners.NationalIdFragment;
import app.core.ui.fragments.admin.PaymentFragment;
import app.donation.listeners.ServiceFragment;
import app.donation.listeners.ServiceListFragment;
import app.core.ui.fragments.admin.ServicePaymentFragment;
import app.core.ui.fragments.admin.ServicesFragment;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

/**
 * One activity drives thirteen administrative fragments in a single container, implementing each of
 * their listener interfaces.
 */
public class AdministrativeServices extends BaseActivity implements ServicesFragment.Listener, ServicePaymentFragment.Listener, PaymentFragment.Listener, NationalIdFragment.NationalIdListener, CommercialRegisterFragment.CommercialRegisterListener, FirstBirthFragment.FirstBirthListener, MechanicalDeathFragment.Listener, IdAlexFragment.Listener, AdminServicesFragment.Listener, ServiceListFragment.Listener, MechanicalDivorceFragment.Listener, ServiceFragment.Listener, BillPaymentFragment.Listener {

    /**
     * Field names do not follow the types they hold. For example, receiptFragment is a
     * NationalIdFragment and confirmFragment is a ServiceListFragment, so go by the declared type
     * when wiring or navigating.
     */
    public ServicesFragment servicesFragment ;
    public ServicePaymentFragment billFragment ;
    public PaymentFragment feesFragment ;
    public NationalIdFragment receiptFragment ;
    public IdAlexFragment historyFragment ;
    public AdminServicesFragment reportFragment ;
    public MechanicalDeathFragment inquiryFragment ;
    public CommercialRegisterFragment typeFragment ;
    public FirstBirthFragment statusFragment ;
    public ServiceListFragment confirmFragment ;
    public MechanicalDivorceFragment summaryFragment ;
    public ServiceFragment lastOptionFragment ;
    public BillPaymentFragment registrationFragment ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_administrative_services);

        // Instances must be created before the listener assignments below, which dereference every
        // field. Reordering them would raise NullPointerException.
        this.servicesFragment = new ServicesFragment();
        this.billFragment = new ServicePaymentFragment();
        this.feesFragment = new PaymentFragment();
        this.receiptFragment = new NationalIdFragment();
        this.typeFragment = new CommercialRegisterFragment();
        this.statusFragment = new FirstBirthFragment();
        this.inquiryFragment = new MechanicalDeathFragment();
        this.historyFragment = new IdAlexFragment();
        this.reportFragment = new AdminServicesFragment();
        this.confirmFragment = new ServiceListFragment();
        this.summaryFragment = new MechanicalDivorceFragment();
        this.lastOptionFragment = new ServiceFragment();
        this.registrationFragment = new BillPaymentFragment();

        // These assignments compile only because the class implements each fragment's listener
        // interface. A fragment added later needs a field, an instance above and an assignment in
        // this block.
        this.feesFragment.listener = this;
        this.billFragment.listener = this;
        this.servicesFragment.listener = this;
        this.receiptFragment.listener = this;
        this.typeFragment.listener = this;
        this.statusFragment.listener = this;
        this.inquiryFragment.listener = this;
        this.historyFragment.listener = this;
        this.reportFragment.listener = this;
        this.confirmFragment.listener = this;
        this.summaryFragment.listener = this;
        this.lastOptionFragment.listener = this;
        this.registrationFragment.listener = this;

        // The replace is committed asynchronously and is not added to the back stack, so the first
        // screen appears once the transaction runs and Back has no fragment step to undo.
        FragmentManager fragmentMaanger = this.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentMaanger.beginTransaction();

        fragmentTransaction.replace(R.id.frame_adminstrative_service, this.servicesFragment);
        fragmentTransaction.commit();

    }

    /**
     * Reuses the instance created in onCreate, so the fragment keeps its fields and listener.
     * Committing after the activity has saved its state throws IllegalStateException.
     */
    public void showServicesFragment() {
        FragmentManager fragmentMaanger = this.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentMaanger.beginTransaction();
        fragmentTransaction.replace(R.id.frame_adminstrative_service, this.servicesFragment);
        fragmentTransaction.commit();
    }

}
