/*
 * Shows a support-ticket form with a title and a description field. onCreate reads the token and
 * the center number from UserPreferences once, keeping the center number in userId, and attaches
 * the back and send listeners, which receive this activity and reach the inputs through its public
 * fields.
 */
package com.drarevel.lornevan.Activities.SystemServices.Support;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;
import app.reports.listeners.OpenNewTicketSendListener;
import app.reports.listeners.SupportHomeListener;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

/**
 * Opens a support ticket with a title and a description. OpenNewTicketCallback says whether it
 * was added.
 */
public class OpenNewTicket extends BaseActivity {
    public TextView titleView;
    public LinearLayout backButton;
    public EditText ticketTitleInput, descriptionInput;
    public Button sendButton;
    /**
     * userId holds the session's center number, not its user id; ShowTickets fills userId the same
     * way.
     */
    public String userId, token;
    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_new_ticket);

        titleView = findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);
        ticketTitleInput = findViewById(R.id.ticketTitle);
        descriptionInput = findViewById(R.id.ticketDescription);
        sendButton = findViewById(R.id.sendTicket);

        titleView.setText(getResources().getString(R.string.Open_new_ticket));

        // The session is a local variable: only the two values below are kept, so later changes to
        // the stored session are not seen here.
        UserPreferences session = new UserPreferences(this);
        token = session.getToken();
        userId = session.getCenterNumber();

        backButton.setOnClickListener(new SupportHomeListener(this));
        sendButton.setOnClickListener(new OpenNewTicketSendListener(this));
    }
}
