/*
 * Inquiry screen for one business-men service. onCreate sets the title from the launching intent
 * and reads the session token and user id from UserPreferences. It then hands this activity to the
 * listener objects on the enquiry button and the back row. The fields are public, and onCreate
 * leaves clientCode and loadingHelper unset.
 */
package com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.BusinessMen;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.payment.businessmen.InquirySubmitListener;
import app.payment.businessmen.OpenCategoryListener;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

public class BusinessMenInquiry extends BaseActivity {

    public LinearLayout backLayout;
    public TextView titleView;
    public Button enquiryButton;
    public EditText clientCodeInput;
    public UserPreferences sessionHelper;
    public LoadingDialog loadingHelper;
    public String serviceId;
    public String userToken;
    public String userId;
    public String serviceName;
    public String clientCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_men_inquiry);

        // Initialize views by the id 
        clientCodeInput = findViewById(R.id.clientCode);
        enquiryButton = findViewById(R.id.enquiry);
        titleView = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);

        // Get the service ID and name of the selected company
        serviceId = getIntent().getStringExtra("ServiceID");
        serviceName = getIntent().getStringExtra("ServiceName");
        titleView.setText(serviceName);

        // Get the user token and user ID from preferences
        sessionHelper = new UserPreferences(this);
        // Both values are read once here, so a later change in the stored session is not seen by
        // this screen.
        userToken = sessionHelper.getUserToken();
        userId = sessionHelper.getUserId();

        // Each listener is built with the activity itself, and the enquiry step runs inside
        // InquirySubmitListener, not in this class.
        enquiryButton.setOnClickListener(new InquirySubmitListener(this));
        backLayout.setOnClickListener(new OpenCategoryListener(this));


    }


}
