/*
 * Hosts a subscription flow in one container and swaps among three fragments that are created once
 * in onCreate and reused for the life of the activity. It opens on the service list. Each
 * selection callback packs its values into a Bundle, sets it as the target fragment's arguments
 * and replaces the container with that fragment. The subscription and payment-details fragments
 * report back through a listener field that points at this activity.
 */
package com.drarevel.lornevan.Activities.PaymentServices;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.core.ui.adapters.PackagesAdapter;
import app.core.ui.adapters.ProvidersAdapter;
import app.util.ActivityUtils;

import app.core.ui.fragments.subscription.PaymentDetailsFragment;
import app.donation.listeners.ServiceListFragment;
import app.core.ui.fragments.subscription.SubscriptionFragment;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

public class AddSupscription extends BaseActivity implements ProvidersAdapter.Listener, PackagesAdapter.Listener, SubscriptionFragment.Listener, PaymentDetailsFragment.Listener {

    public ServiceListFragment serviceListFragment ;
    public PaymentDetailsFragment paymentDetailsFragment ;
    public SubscriptionFragment subscriptionFragment ;

    @Override
    public void onPaymentDetailsSelected(String providerId, String packageId, String price) {
        Bundle b = new Bundle();
        FragmentManager fragmentMaanger = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentMaanger.beginTransaction();

        // The fragment reads its arguments by these exact keys, so "ServiecProviderId" must be
        // used verbatim. The same fragment instance is reused, so each call overwrites the
        // previous arguments.
        b.putString("ServiecProviderId", providerId);
        b.putString("ServicePackageId", packageId);
        b.putString("price", price);
        paymentDetailsFragment.setArguments(b);
        fragmentTransaction.replace(R.id.frameAddSubscrip, paymentDetailsFragment);
        // None of these transactions is added to the back stack, so Back does not step to the
        // previous fragment. commit runs the replace asynchronously and throws
        // IllegalStateException if called after the activity has saved its state.
        fragmentTransaction.commit();
    }

    @Override
    public void onSubscriptionRequested() {
        FragmentManager fragmentMaanger = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentMaanger.beginTransaction();

        fragmentTransaction.replace(R.id.frameAddSubscrip, subscriptionFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_supscription);

        this.serviceListFragment = new ServiceListFragment();
        this.subscriptionFragment = new SubscriptionFragment();
        this.paymentDetailsFragment = new PaymentDetailsFragment();

        this.subscriptionFragment.listener = this;
        this.paymentDetailsFragment.listener = this;

        FragmentManager fragmentMaanger = this.getSupportFragmentManager();
        // The transaction comes from the helper rather than from beginTransaction, and the same
        // manager is passed for both arguments.
        FragmentTransaction fragmentTransaction = ActivityUtils.newAdapter(fragmentMaanger, fragmentMaanger);

        fragmentTransaction.replace(R.id.frameAddSubscrip, this.serviceListFragment);
        fragmentTransaction.commit();
    }

    public void showServiceList() {
        FragmentManager fragmentMaanger = this.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentMaanger.beginTransaction();

        fragmentTransaction.replace(R.id.frameAddSubscrip, this.serviceListFragment);
        fragmentTransaction.commit();
    }


    @Override
    public void onSubscriptionSelected(String id) {
        Bundle b = new Bundle();
        FragmentManager fragmentMaanger = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentMaanger.beginTransaction();

        b.putString("id_sub",id);
        this.subscriptionFragment.setArguments(b);
        fragmentTransaction.replace(R.id.frameAddSubscrip, this.subscriptionFragment);
        fragmentTransaction.commit();
    }

}
