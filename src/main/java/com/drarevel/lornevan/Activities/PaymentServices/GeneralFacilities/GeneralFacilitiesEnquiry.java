/*
 * Enquiry form for one general-facility company: it takes a meter number and, for gas bills, a
 * meter reading. onCreate reads the title, service id and bill type from the intent and shows the
 * meter-reading row only for bill id "232". It loads the token and user id from UserPreferences
 * and gives this activity to the submit and back listeners. Those listeners are built with this
 * activity.
 */
package com.drarevel.lornevan.Activities.PaymentServices.GeneralFacilities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.payment.listeners.EnquirySubmitListener;
import app.payment.listeners.EnquiryToCompaniesListener;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

public class GeneralFacilitiesEnquiry extends BaseActivity{


    public LinearLayout backLayout,meterReadingLayout;
    public TextView titleView;
    public Button enquiryButton;
    public EditText meterNumberInput,meterReadingInput;

    /**
     * serviceId, billsId and billsName start as "" but are overwritten by getStringExtra, which
     * returns null for a missing extra.
     */
    public String serviceId = "", title;
    public String billsId = "", billsName = "", userToken, userId, pendingInput;
    public String extraInfo = "";
    public UserPreferences sessionHelper;
    public LoadingDialog progressHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electricity_enquiry);

        //Initialize views by their ids 
        titleView = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        meterNumberInput = findViewById(R.id.num_elect);
        enquiryButton = findViewById(R.id.enquiry_elect);
        meterReadingInput = findViewById(R.id.meteReading);
        meterReadingLayout = findViewById(R.id.meteReadingLayout);

        // Get the service info  
        title = getIntent().getStringExtra("title");
        serviceId = getIntent().getStringExtra("serviceID");
        billsId = getIntent().getStringExtra("billsID");
        billsName = getIntent().getStringExtra("billsName");
        // The meter-reading row follows billsId: "232" shows it, and every other id, including
        // "25" and "234", hides it.
        titleView.setText(title);
        //checkMeteReadingVisibility 
        if (billsId.equals("232"))
            meterReadingLayout.setVisibility(View.VISIBLE);
        else meterReadingLayout.setVisibility(View.GONE);


        //get userToken and userId from shared preferences 
        sessionHelper = new UserPreferences(this);
        // Token and user id are read once here and kept in public fields.
        userToken = sessionHelper.getUserToken();
        userId = sessionHelper.getUserId();


        // Going back reaches the company list through EnquiryToCompaniesListener, and the submit
        // step runs in EnquirySubmitListener, not in this class.
        backLayout.setOnClickListener(new EnquiryToCompaniesListener(this));
        enquiryButton.setOnClickListener(new EnquirySubmitListener(this));

    }

}
