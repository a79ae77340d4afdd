/*
 * List of companies for one general-facility bill type, chosen by the billsID extra. On create it
 * reads the token and user id from the "userinfo" preferences and, when a connection exists, asks
 * ApiClient for the matching company list. The result arrives through a callback object that is
 * given this activity. setUpCompanyList builds the adapter from companyList. Picking a company
 * through onSelect opens GeneralFacilitiesEnquiry and passes the bill type along.
 */
package com.drarevel.lornevan.Activities.PaymentServices.GeneralFacilities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.payment.listeners.CompaniesLoggingCallback;
import app.payment.listeners.CompaniesResponseCallback;
import app.payment.listeners.CompaniesToCategoryListener;
import app.adapters.ServiceProvidersAdapter;
import app.helper.ConnectivityHelper;
import app.services.GeneralService;
import app.network.ApiClient;
import app.util.ActivityUtils;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import java.util.ArrayList;

public class GeneralFacilitiesCompanies extends BaseActivity implements ServiceProvidersAdapter.ServiceProviderListener {

    public LinearLayout backLayout;
    public TextView titleView;
    public LinearLayout progressLayout;
    public RecyclerView companiesRecycler;
    public ArrayList<GeneralService> companyList;
    public String billsId = "";
    public String billsName = "";
    public String userToken, userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electricity_category);

        //Initialize Views by their ids 
        titleView = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        companiesRecycler = findViewById(R.id.recycleElect);
        progressLayout = findViewById(R.id.linProgressElect);

        // Get the bills id and bills name 
        billsId = getIntent().getStringExtra("billsID");
        billsName = getIntent().getStringExtra("billsName");
        titleView.setText(billsName);

        // Get the user token and user id from shared preferences 
        SharedPreferences sharedPreferences;
        String TOKEN = "usertoken";
        String USERID = "userid";
        String STRING_USER_INFO = "userinfo";
        sharedPreferences = getSharedPreferences(STRING_USER_INFO, MODE_PRIVATE);
        // Missing values fall back to "" for the token and "x" for the user id; those fallbacks
        // are sent to the server as they are.
        userToken = sharedPreferences.getString(TOKEN, "");
        userId = sharedPreferences.getString(USERID, "x");
        ConnectivityHelper.init(getApplicationContext());
        // ConnectivityHelper.init must run before instance is used; when there is no connection a
        // toast is shown and no request is made.
        if (ConnectivityHelper.instance.isConnected()) {
            // Id "25" uses the electricity endpoint with CompaniesResponseCallback. "234" and
            // "232" use the general endpoint with billsId and CompaniesLoggingCallback. Any other
            // id sends no request, so the list stays empty.
            if (billsId.equals("25"))
                ApiClient.getInstance().createService().getTheListOfElectricityBills(userToken, userId).enqueue(new CompaniesResponseCallback(this));
            else if (billsId.equals("234") || billsId.equals("232"))
                ApiClient.getInstance().createService().getTheListOfBills(billsId, userToken, userId).enqueue(new CompaniesLoggingCallback(this));
        } else {
            Toast.makeText(this, getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
        backLayout.setOnClickListener(new CompaniesToCategoryListener(this));

    }

    @Override
    public void onSelect(String serviceId, String serviceName) {
        Intent enquiryIntent = new Intent(GeneralFacilitiesCompanies.this, GeneralFacilitiesEnquiry.class);
        // billsID and billsName are passed on so the enquiry screen can decide about the
        // meter-reading field and can return to this list.
        enquiryIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        enquiryIntent.putExtra("title", serviceName);
        enquiryIntent.putExtra("serviceID", serviceId);
        enquiryIntent.putExtra("billsID", billsId);
        enquiryIntent.putExtra("billsName", billsName);
        startActivity(enquiryIntent);


    }

    /**
     * Static and takes the activity as a parameter, so a callback holding the activity can call
     * it. companyList must be set beforehand, because the adapter is built from whatever it holds
     * at call time.
     */
    public static void setUpCompanyList(GeneralFacilitiesCompanies companiesActivity) {
        ServiceProvidersAdapter categoryAdapter = new ServiceProvidersAdapter(companiesActivity,companiesActivity.companyList);
        ActivityUtils.setLinearLayoutManager(1, false, companiesActivity.companiesRecycler);
        companiesActivity.companiesRecycler.setAdapter(categoryAdapter);
    }
}
