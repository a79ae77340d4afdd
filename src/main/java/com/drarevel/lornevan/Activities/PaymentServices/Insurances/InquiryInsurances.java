/*
 * Shows the policy-number form for one insurance service. The screen title is the service name
 * from the launching intent. The agent's id and token are read from UserPreferences once at start,
 * and both buttons get listeners built with this activity, which reach the entered number and
 * these values through its public fields.
 */
package com.drarevel.lornevan.Activities.PaymentServices.Insurances;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;
import app.payment.insurance.InquiryCategoryClickListener;
import app.payment.insurance.InquirySubmitClickListener;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

/**
 * Policy-number entry for one insurance service. It expects the "ServiceName" and "ServiceID"
 * extras, as set by CategoryInsurances and Home.
 */
public class InquiryInsurances extends BaseActivity {

    public TextView titleText;
    public LinearLayout backLayout;
    public EditText numberInput;
    public Button submitButton;
    public LoadingDialog loadingDialog;
    public UserPreferences session;
    /**
     * insuranceNumber starts as an empty string rather than null, so any code that reads it before
     * a submit gets a non-null value; the other strings stay null until set.
     */
    public String serviceName, serviceId, insuranceNumber = "", userName, userToken;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquiry_insurances);

        titleText = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        numberInput = findViewById(R.id.insuranceNumber);
        submitButton = findViewById(R.id.inquiryInsurance);

        // Either extra is null when the launcher did not set it; setText(null) then leaves the
        // title empty instead of failing.
        serviceName = getIntent().getStringExtra("ServiceName");
        serviceId = getIntent().getStringExtra("ServiceID");
        titleText.setText(serviceName);

        // The inquiry sends userName as the AgentId and userToken as the SecretKey.
        session = new UserPreferences(this);
        // Both values are read once here, so a later change to the stored session is not seen
        // until the activity is recreated.
        userName = session.getUserId();
        userToken = session.getUserToken();

        backLayout.setOnClickListener(new InquiryCategoryClickListener(this));
        submitButton.setOnClickListener(new InquirySubmitClickListener(this));
    }
}
