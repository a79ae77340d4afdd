/*
 * Shows the enquiry form for one government service. onCreate takes the service id and name from
 * the extras set by GovernmentServicesCategory.onSelect, titles the toolbar with the name, and
 * loads the stored token and user id through UserPreferences. The back and enquiry buttons get
 * listeners built with this activity, and every public field is set here before either button can
 * be pressed.
 */
package com.drarevel.lornevan.Activities.PaymentServices.AdministrativeServices.PaymentGovernmentServices;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.payment.government.EnquirySubmitClickListener;
import app.payment.government.OpenCategoryClickListener;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

public class GovernmentServicesEnquiry extends BaseActivity {

    public LinearLayout backButton;
    public TextView titleView;
    public EditText numberInput;
    public Button enquiryButton;
    public UserPreferences userInfo;
    public String serviceId;
    public String serviceName;
    public String userToken;
    public String userId;
    public String reference;
    public LoadingDialog userHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_government_services_enquiry);

        titleView = findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);
        numberInput = findViewById(R.id.number);
        enquiryButton = findViewById(R.id.enquiry);

        serviceId = getIntent().getStringExtra("ServiceID");
        // If the activity is started without these extras, both fields stay null and the toolbar
        // title is set from null.
        serviceName = getIntent().getStringExtra("ServiceName");

        titleView.setText(serviceName);

        userInfo = new UserPreferences(this);
        userToken = userInfo.getUserToken();
        userId = userInfo.getUserId();

        backButton.setOnClickListener(new OpenCategoryClickListener(this));
        enquiryButton.setOnClickListener(new EnquirySubmitClickListener(this));
    }
}
