/*
 * Shows a national-ID input under a toolbar titled with the service name from the intent, and
 * hands back and submit clicks to listener objects that receive the activity itself.
 */
package com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;
import app.tuition.listeners.BackToCategoryClickListener;
import app.tuition.listeners.InquirySubmitClickListener;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

public class InquiryExpenses extends BaseActivity {


    /**
     * Public fields let those listeners reach the views and values; nationalID and loadingDialog
     * are not assigned in this class.
     */
    public EditText nationalIdEditText;
    public Button showDetailsBtn;
    public TextView titleToolbar;
    public LinearLayout backBtn;
    public LoadingDialog loadingDialog;
    public String serviceID, userName, serviceName, nationalID, userNumber;
    public UserPreferences user;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquiry_expenses);

        titleToolbar = (TextView) findViewById(R.id.titleToolbar);
        backBtn = findViewById(R.id.back);
        nationalIdEditText = (EditText) findViewById(R.id.nationalID);
        showDetailsBtn = findViewById(R.id.show_details_inqExpenses);
        // A missing serviceID or serviceName extra yields null, and setText(null) leaves the
        // toolbar title empty.
        serviceID = getIntent().getStringExtra("serviceID");
        serviceName = getIntent().getStringExtra("serviceName");
        titleToolbar.setText(serviceName);
        user = new UserPreferences(this);
        userName = user.getUserName();
        userNumber = user.getUserNumber();

        backBtn.setOnClickListener(new BackToCategoryClickListener(this));
        showDetailsBtn.setOnClickListener(new InquirySubmitClickListener(this));
    }

}
