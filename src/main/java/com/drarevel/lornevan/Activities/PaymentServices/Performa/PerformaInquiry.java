/*
 * Sets up the proforma inquiry screen. It binds the title, the two text inputs and the enquiry
 * button from the layout, and loads the account id and auth token from saved user preferences.
 * Click handling goes to two separate listener classes that each receive this activity. Those
 * listeners reach this screen's state only through the public fields, so the views and session
 * values are assigned here before either listener is attached.
 */
package com.drarevel.lornevan.Activities.PaymentServices.Performa;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.core.ui.payment.performa.InquiryBackListener;
import app.base.core.ui.payment.performa.InquirySubmitListener;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

public class PerformaInquiry extends BaseActivity
{
    /**
     * Declared but not assigned in this class, so any code that uses it through this field must
     * create it first.
     */
    public LoadingDialog loader ;
    public TextView titleView ;
    public EditText govInput ;
    public EditText teleInput;
    public LinearLayout backLayout ;
    public Button enquiryButton ;
    public UserPreferences session ;
    public String authToken ;
    public String accountId ;
    public String pendingCode ;
    public String pendingName ;

    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_performa_inquiry);
        titleView         = (TextView)   findViewById(R.id.titleToolbar);
        backLayout        = (LinearLayout) findViewById(R.id.back);
        govInput          = (EditText)   findViewById(R.id.gov_performa);
        teleInput         = (EditText)   findViewById(R.id.tele_performa);
        enquiryButton     = (Button) findViewById(R.id.enq_performa);

        titleView.setText(getResources().getString(R.string.performa));
        // Session values are read once at creation, so later changes to the stored preferences
        // reach this screen only when it is created again.
        session = new UserPreferences(PerformaInquiry.this);
        accountId = session.getAccountId();
        authToken = session.getAuthToken();

        backLayout.setOnClickListener(new InquiryBackListener(this));

        enquiryButton.setOnClickListener(new InquirySubmitListener(this));
    }

}
