package com.drarevel.lornevan.Activities.PaymentServices;

import android.os.Bundle;

import b.l.a.a_2;
import b.l.a.k;

import app.core.ui.adapters.PackagesAdapter;
import app.core.ui.adapters.ProvidersAdapter;
import app.util.ActivityUtils;

import app.core.ui.fragments.subscription.PaymentDetailsFragment;
import app.donation.listeners.ServiceListFragment;
import app.core.ui.fragments.subscription.SubscriptionFragment;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

/**
 * Hosts the subscription flow in frameAddSubscrip and receives callbacks from both adapters and
 * both fragments.
 */
public class AddSupscription extends BaseActivity implements ProvidersAdapter.Listener, PackagesAdapter.Listener, SubscriptionFragment.Listener, PaymentDetailsFragment.Listener {

    public ServiceListFragment serviceListFragment ;
    public PaymentDetailsFragment paymentDetailsFragment ;
    public SubscriptionFragment subscriptionFragment ;

    @Override
    public void onPaymentDetailsSelected(String providerId, String packageId, String price) {
        Bundle b = new Bundle();
        k fragmentMaanger = (k) x();
        a_2 fragmentTransaction = new a_2(fragmentMaanger);

        // Key strings, spelling of ServiecProviderId included, must match what the receiving
        // fragment looks up.
        b.putString("ServiecProviderId", providerId);
        b.putString("ServicePackageId", packageId);
        b.putString("price", price);
        paymentDetailsFragment.Z(b);
        fragmentTransaction.d(R.id.frameAddSubscrip, paymentDetailsFragment);
        fragmentTransaction.f();
    }

    @Override
    public void onSubscriptionRequested() {
        k fragmentMaanger = (k) x();
        a_2 fragmentTransaction = new a_2(fragmentMaanger);

        fragmentTransaction.d(R.id.frameAddSubscrip, subscriptionFragment);
        fragmentTransaction.f();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_supscription);

        // The three fragments are created once and reused by every navigation method below; only
        // subscriptionFragment and paymentDetailsFragment get this activity as listener.
        this.serviceListFragment = new ServiceListFragment();
        this.subscriptionFragment = new SubscriptionFragment();
        this.paymentDetailsFragment = new PaymentDetailsFragment();

        this.subscriptionFragment.listener = this;
        this.paymentDetailsFragment.listener = this;

        k fragmentMaanger = (k) this.x();
        a_2 fragmentTransaction = ActivityUtils.newAdapter(fragmentMaanger, fragmentMaanger);

        fragmentTransaction.d(R.id.frameAddSubscrip, this.serviceListFragment);
        fragmentTransaction.f();
    }

    public void showServiceList() {
        k fragmentMaanger = (k) this.x();
        a_2 fragmentTransaction = new a_2(fragmentMaanger);

        fragmentTransaction.d(R.id.frameAddSubscrip, this.serviceListFragment);
        fragmentTransaction.f();
    }


    @Override
    public void onSubscriptionSelected(String id) {
        // A fresh Bundle is built per selection, while the fragment instance itself is shared.
        Bundle b = new Bundle();
        k fragmentMaanger = (k) x();
        a_2 fragmentTransaction = new a_2(fragmentMaanger);

        b.putString("id_sub",id);
        this.subscriptionFragment.Z(b);
        fragmentTransaction.d(R.id.frameAddSubscrip, this.subscriptionFragment);
        fragmentTransaction.f();
    }

}
