/*
 * Collects a national id for the service picked on the category screen and leaves submission to
 * listeners. onCreate reads the token and user id from UserPreferences and the title and service
 * id from the intent extras, then sets the toolbar title. It then wires the back area and the
 * enquiry button to listeners that each receive this activity. No code in this class reads
 * nationalIdInput, nationalId or progressDialog; they are public fields on the instance given to
 * both listeners.
 */
package com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.ExhaustionAbsence;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.tuition.exhaustion.ExhaustionInquiryClickListener;
import app.tuition.exhaustion.ExhaustionInquirySubmitListener;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

public class ExhaustionAbsenceInquiry extends BaseActivity {

    //views
    public TextView titleView;
    public Button enquiryButton;
    public LinearLayout backLayout;
    public EditText nationalIdInput;

    //Dialogs
    public LoadingDialog progressDialog;

    // User Preferences
    public UserPreferences session;
    public String userToken;
    public String nationalId;
    /**
     * The empty initial value is replaced in onCreate by the serviceID extra, which getStringExtra
     * returns as null when the extra is absent.
     */
    public String serviceId = "";
    public String userId, title;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhaustion_absence_inquiry);

        // Initialize views
        enquiryButton = findViewById(R.id.enquiry);
        nationalIdInput = findViewById(R.id.nationalID);
        titleView = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);

        // Initialize session and preferences
        session = new UserPreferences(this);
        userToken = session.getUserToken();
        userId = session.getUserId();

        // Get intent data
        title = getIntent().getStringExtra("title");
        serviceId = getIntent().getStringExtra("serviceID");
        titleView.setText(title);

        // Set click listeners
        backLayout.setOnClickListener(new ExhaustionInquiryClickListener(ExhaustionAbsenceInquiry.this));
        // Listeners are attached last, after every field they might read from this activity has
        // been assigned.
        enquiryButton.setOnClickListener(new ExhaustionInquirySubmitListener(ExhaustionAbsenceInquiry.this));
    }
}
