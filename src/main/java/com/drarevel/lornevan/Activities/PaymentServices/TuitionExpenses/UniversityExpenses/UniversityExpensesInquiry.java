/*
 * Takes a national ID for a university expense service chosen on the category screen and hands the
 * submit action to a separate click listener. onCreate reads the service name and ID from the
 * launching intent and shows the name as the toolbar title. It also loads the session token and
 * user ID from stored preferences. Both buttons get listeners built around this activity, so the
 * values kept in its public fields are available to them when clicked.
 */
package com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.UniversityExpenses;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;
import app.tuition.expenses.listeners.InquiryToCategoryClickListener;
import app.tuition.expenses.listeners.InquirySubmitClickListener;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

public class UniversityExpensesInquiry extends BaseActivity {
    public TextView titleToolbar;
    public LinearLayout back;
    public EditText nationalID;
    public Button enquiryButton;
    public UserPreferences sessionManager;
    public LoadingDialog inquiryHelper;
    public String userToken;
    public String ServiceName;
    public String ServiceID;
    public String userId;
    public String accountNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Set Content View To University Expenses Inquiry Activity
        setContentView(R.layout.activity_university_expenses_inquiry);

        //Create Controllers
        titleToolbar =findViewById(R.id.titleToolbar);
        back = findViewById(R.id.back);
        enquiryButton =findViewById(R.id.enquiry);
        nationalID =findViewById(R.id.nationalID);



        Intent intent = getIntent();
        // These keys match the ones the category screen puts. An extra missing from the intent
        // comes back as null and is stored as such.
        ServiceName =intent.getStringExtra("ServiceName");
        ServiceID =intent.getStringExtra("ServiceID");
        titleToolbar.setText(ServiceName);

        sessionManager = new UserPreferences(this);
        // The token and user ID are read once, here. A later change in preferences is not seen by
        // this screen until it is created again.
        userToken = sessionManager.getSessionToken();
        userId = sessionManager.getUserId();



        //SetOnClickListener To Back Button
        back.setOnClickListener(new InquiryToCategoryClickListener(UniversityExpensesInquiry.this));

        //SetOnClickListener To Enquire Button
        enquiryButton.setOnClickListener(new InquirySubmitClickListener(UniversityExpensesInquiry.this));
    }
}
