/*
 * Lists government bill services and passes the chosen one to the enquiry screen. onCreate binds
 * the toolbar, list and progress views and reads the stored token and user id. When a connection
 * is reported, it shows the progress layout and queues a bill-list request whose response goes to
 * CategoryLoadCallback with this activity. The activity is also the adapter's
 * ServiceProviderListener: onSelect starts GovernmentServicesEnquiry with the service's id and
 * name as extras.
 */
package com.drarevel.lornevan.Activities.PaymentServices.AdministrativeServices.PaymentGovernmentServices;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ServiceProvidersAdapter;
import app.services.GeneralService;
import app.network.ApiClient;
import app.payment.government.CategoryHomeClickListener;
import app.payment.government.CategoryLoadCallback;
import app.helper.ConnectivityHelper;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import java.util.ArrayList;

public class GovernmentServicesCategory extends BaseActivity implements ServiceProvidersAdapter.ServiceProviderListener {

    public RecyclerView servicesList;
    public LinearLayout progressLayout;
    public LinearLayout backButton;
    public TextView titleView;
    public ArrayList<GeneralService> services;
    public String userToken;
    public String userId;

    @Override
    public void onSelect(String serviceId, String serviceName) {
        Intent intent = new Intent(this,GovernmentServicesEnquiry.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The extra keys ServiceName and ServiceID must match the keys GovernmentServicesEnquiry
        // reads in its onCreate, or the next screen gets null for both.
        intent.putExtra("ServiceName",serviceName);
        intent.putExtra("ServiceID",serviceId);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_government_services_category);

        titleView = findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);
        servicesList = findViewById(R.id.recycleGovernmentServices);
        progressLayout = findViewById(R.id.linProgress);

        titleView.setText(getResources().getString(R.string.PaymentGovernmentServices));

        SharedPreferences sharedPreferences = getSharedPreferences("userinfo" , Context.MODE_PRIVATE);
        userToken = sharedPreferences.getString("usertoken" , "");
        // A missing token falls back to an empty string and a missing id to "x", and both are
        // passed unchanged into the request below.
        userId = sharedPreferences.getString("userid" , "x");

        // init runs before detector is read so the helper has the application context. The request
        // is queued only when isConnected is true; otherwise just a toast appears and the progress
        // layout keeps its layout visibility.
        ConnectivityHelper.init(getApplicationContext());
        if (ConnectivityHelper.detector.isConnected()){

            progressLayout.setVisibility(View.VISIBLE);
            ApiClient.getInstance().createService().getTheListOfBills("369",userToken,userId).enqueue(new CategoryLoadCallback(this));

        }else {

            Toast.makeText(this,getResources().getString(R.string.notConnect_internet),Toast.LENGTH_SHORT).show();

        }

        backButton.setOnClickListener(new CategoryHomeClickListener(this));
    }
}
