/*
 * Presents the number-entry step for the ticket service named by the "serviceID" and "serviceName"
 * intent extras, and loads session values from UserPreferences. The fields are public so that the
 * submit and back listeners, each built with this activity, can read the typed number and these
 * values.
 */
package com.drarevel.lornevan.Activities.PaymentServices.BookingTickets;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;
import app.ticket.listeners.EnquirySubmitListener;
import app.ticket.listeners.EnquiryToCategoryListener;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

public class TicketsEnquiry extends BaseActivity {

    public TextView titleView;
    public LoadingDialog loadingDialog;
    public EditText numberInput;
    public LinearLayout backLayout;
    public Button showButton;
    /**
     * userId takes the value of getUserToken and agentId takes the value of getUserId, as read in
     * onCreate.
     */
    public String userId, agentId, serviceId,serviceName,accountToken;
    public UserPreferences sessionManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tickets_enquiry);
        titleView = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        numberInput = findViewById(R.id.txtNum);
        showButton = findViewById(R.id.show_res);

        serviceId = getIntent().getStringExtra("serviceID");
        serviceName = getIntent().getStringExtra("serviceName");
        // If the "serviceName" extra is absent the title is null, and the TextView then shows
        // empty text.
        titleView.setText(serviceName);


        sessionManager = new UserPreferences(this);
        userId = sessionManager.getUserToken();
        agentId = sessionManager.getUserId();


        backLayout.setOnClickListener(new EnquiryToCategoryListener(TicketsEnquiry.this));
        showButton.setOnClickListener(new EnquirySubmitListener(TicketsEnquiry.this));

    }
}
