/*
 * Hosts the donations flow in the frame_donations container with five fragments that are created
 * once and reused. Each is wired back to this activity through its own listener field, and the
 * field name differs by fragment: listener, resultListener or callback. The flow opens on the main
 * fragment, and showPaymentFragment passes data forward to the payment fragment.
 */
package com.drarevel.lornevan.Activities.PaymentServices;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.donation.BeitZakahFragment;
import app.donation.DonationFragment;
import app.donation.DonationsFragment;
import app.donation.EgyptDonationFragment;
import app.donation.FoodBankFragment;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

public class Donations extends BaseActivity implements DonationsFragment.DonationsListener, FoodBankFragment.FoodBankListener, EgyptDonationFragment.ResultListener, BeitZakahFragment.DonationListener, DonationFragment.DonationCallback {


    public DonationsFragment mainFragment ;
    public FoodBankFragment optionsFragment ;
    public EgyptDonationFragment detailsFragment ;
    public BeitZakahFragment confirmFragment ;
    public DonationFragment paymentFragment ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_donations);

        this.mainFragment = new DonationsFragment();
        this.optionsFragment = new FoodBankFragment();
        this.detailsFragment = new EgyptDonationFragment();
        this.confirmFragment = new BeitZakahFragment();
        this.paymentFragment = new DonationFragment();

        this.mainFragment.listener = this;
        this.detailsFragment.resultListener = this;
        this.optionsFragment.listener = this;
        this.confirmFragment.listener = this;
        this.paymentFragment.callback = this;

        FragmentManager fragmentMaanger = this.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentMaanger.beginTransaction();

        fragmentTransaction.replace(R.id.frame_donations, this.mainFragment);
        fragmentTransaction.commit();
    }


    /**
     * Packs the service id, name and child flag under the keys ServiceID, ServiceName and
     * hasChildren, which the payment fragment must read verbatim. hasChildren is a boxed Boolean
     * that putBoolean unboxes, so passing null throws NullPointerException. Each call overwrites
     * the reused fragment's previous arguments.
     */
    public void showPaymentFragment(String serviceId,String serviceName,Boolean hasChildren) {
        Bundle b = new Bundle();

        b.putString("ServiceID",serviceId);
        b.putString("ServiceName",serviceName);
        b.putBoolean("hasChildren",hasChildren);
        this.paymentFragment.setArguments(b);

        FragmentManager fragmentMaanger = this.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentMaanger.beginTransaction();
        // Not added to the back stack, so Back does not return to the fragment shown before.
        fragmentTransaction.replace(R.id.frame_donations, this.paymentFragment);
        fragmentTransaction.commit();

    }



}
